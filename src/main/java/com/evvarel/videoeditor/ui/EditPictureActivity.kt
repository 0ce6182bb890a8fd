/*
 * Edits the picture for one slot in four panels (crop, filter, stickers, text), each shown in
 * place of the choice bar until its OK or Cancel closes it. beforeInit reads the input and output
 * paths and the slot rect from the intent; initView loads the picture into the crop view and wires
 * the panels; initData observes the catalogue and the view model. Saving runs in steps through the
 * view model: cropAndSave, then status 13 with a filtered bitmap triggers saveStickerImage, and
 * the stickerBitmap it produces is written as PNG before RESULT_OK.
 */
package com.evvarel.videoeditor.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.adapters.FilerAdapter
import com.obvinix.function.adapters.StickerChoiceAdapter
import com.obvinix.function.adapters.StickerItemAdapter
import com.obvinix.function.adapters.TextItemAdapter
import com.obvinix.function.beans.ClassData
import com.obvinix.function.beans.MainData
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.customviews.clipsview.widget.ScaleView
import com.obvinix.function.customviews.dialogs.TextStickerInputDialog
import com.obvinix.function.customviews.sticker.widget.TextStickerView
import com.obvinix.function.databinding.StickerTabLayoutBinding
import com.obvinix.function.viewmodels.EditPictrueViewModel
import com.obvinix.function.viewmodels.MainViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivityEditPictureBinding
import com.evvarel.videoeditor.databinding.FragmentStickerBinding
import com.yalantis.ucrop.view.TransformImageView
import java.io.File
import kotlinx.coroutines.launch
import unnamed.DensityUtils
import unnamed.FileSaver
import unnamed.TextSticker

/**
 * Adjusts the picture of one slot: crop (to the slot's shape, `rect`) and rotate, a filter, image
 * stickers and text stickers from the catalogue lists of the app-scope MainViewModel. OK writes the
 * picture to `outputpath` and returns that path.
 */
class EditPictureActivity : BaseVMActivity<ActivityEditPictureBinding>(),
    StickerItemAdapter.StickerItemListener {

    private val mainViewModel by lazy { getApplicationViewModel(MainViewModel::class.java) }
    /**
     * Does the filtering, sticker loading and crop-and-save; its LiveData results are handled in
     * initData.
     */
    private val viewModel by lazy { getActivityViewModel(EditPictrueViewModel::class.java) }

    private var bitmapPath: String? = null
    private var outputPath: String? = null
    /**
     * Only its width and height are used. When the extra is absent it stays empty, which leaves
     * the crop ratio free and makes saving use the cropped bitmap's size.
     */
    private var rect = Rect()
    /** The picture as the crop view decoded it, before any filter. */
    private var oldBitmap: Bitmap? = null
    /** The chosen filter, applied again to the cropped picture on OK. */
    private var filter: TemplateData? = null
    private var filterAdapter: FilerAdapter? = null
    private var stickerAdapter: StickerChoiceAdapter? = null
    /**
     * Each bind of a text page appends its adapter here so a type 2 update can redraw all of them;
     * setLists clears it when the pages are rebuilt.
     */
    private val textAdapters = ArrayList<TextItemAdapter>()
    /**
     * The last absolute angle from the wheel, in degrees; the view is turned by the difference
     * from it.
     */
    private var angle = 0f
    /** What a Cancel of the open panel goes back to. */
    private var savedMatrix = Matrix()
    /**
     * Keys of the sticker and text banks when their panel opened; Cancel keeps only these.
     */
    private var savedStickers: Set<Int> = emptySet()
    private var savedTexts: Set<Int> = emptySet()

    /**
     * Read through the binding on each use.
     */
    private val cropImageView get() = binding.ucrop.cropImageView

    override fun beforeInit(savedInstanceState: Bundle?) {
        bitmapPath = intent.getStringExtra("bitmappath")
        outputPath = intent.getStringExtra("outputpath")
        intent.getParcelableExtra<Rect>("rect")?.let { rect = it }
    }

    override fun initData() {
        // Each catalogue emission rebuilds all three lists and their adapters.
        mainViewModel.mainData.observe(this) { setLists(it) }
        viewModel.sticker.observe(this) { binding.stickerPanel.addSticker(it) }
        // A null style is ignored.
        viewModel.textSticker.observe(this) { style -> style?.let { binding.stickerTextPanel.addText(it) } }
        viewModel.preview.observe(this) { filterAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) } }
        viewModel.stickerUpdate.observe(this) { update ->
            if (update == null) return@observe
            // type picks what to redraw: 1 the filter item at update.index, 2 every text page, 3
            // the sticker page now shown.
            when (update.type) {
                1 -> filterAdapter?.notifyItemChanged(update.index)
                2 -> textAdapters.forEach { it.notifyItemRangeChanged(0, it.itemCount) }
                3 -> stickerAdapter?.notifyStickerItemChanged(binding.stickerItem.stickerViewpager.currentItem)
            }
            // state 3 shows the load-failed toast whatever the type.
            if (update.state == 3) showToastRes(R.string.loadingfailed)
        }
        // 13: the crop (and filter) is done; 14: the crop failed.
        viewModel.status.observe(this) { status ->
            val bitmap = viewModel.filterBitmap.value
            // Status 13 without a filtered bitmap counts as a failure, like 14.
            if (status == 13 && bitmap != null) {
                lifecycleScope.launch {
                    // Stickers are laid at the slot's size, so a 600 x 800 slot gives 600 x 800;
                    // an empty rect falls back to the bitmap's own size.
                    val w = rect.width().takeIf { it > 0 } ?: bitmap.width
                    val h = rect.height().takeIf { it > 0 } ?: bitmap.height
                    viewModel.saveStickerImage(bitmap, binding.stickerPanel.bank, binding.stickerTextPanel.bank, w, h)
                }
            } else if (status == 13 || status == 14) {
                onSaveFailed()
            }
        }
        viewModel.stickerBitmap.observe(this) { bitmap ->
            if (FileSaver.save(bitmap, outputPath, Bitmap.CompressFormat.PNG)) {
                setResult(RESULT_OK, Intent().putExtra("outputpath", outputPath))
                finish()
            } else {
                // A false result from FileSaver.save lands here, leaving the screen open with the
                // fail toast.
                onSaveFailed()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        // A 600 x 800 slot fixes the frame ratio at 0.75; without a height, the ratio is left to
        // the view.
        if (rect.height() > 0) cropImageView.targetAspectRatio = rect.width().toFloat() / rect.height()
        binding.ucrop.overlayView.apply {
            // The literal is a Long in Kotlin, being above Int.MAX_VALUE, so toInt() gives the
            // ARGB colour with alpha 0x99.
            setDimmedColor(0x99000000.toInt())
            setCropFrameColor(Color.WHITE)
            setCropFrameStrokeWidth(DensityUtils.dp2px(1f))
        }
        cropImageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
            override fun onLoadComplete() {
                // Only the first picture is kept, so if this is called again the unfiltered
                // original is not replaced.
                if (oldBitmap == null) oldBitmap = cropImageView.viewBitmap
            }

            override fun onLoadFailure(e: Exception) {
                showToastRes(R.string.fail)
                finish()
            }

            override fun onRotate(currentAngle: Float) = Unit

            override fun onScale(currentScale: Float) = Unit
        })
        try {
            // The second URI is where the crop is written; a null path makes !! throw, which the
            // catch turns into the fail toast and finish.
            cropImageView.setImageUri(Uri.fromFile(File(bitmapPath!!)), Uri.fromFile(File(outputPath!!)))
        } catch (e: Exception) {
            showToastRes(R.string.fail)
            finish()
        }
        // The sticker views take touches only while their panel is open.
        binding.stickerPanel.canEdit = false
        binding.stickerTextPanel.canEdit = false
        binding.stickerTextPanel.listener = object : TextStickerView.TextStickerListener {
            // A tap on a text sticker opens the input dialog for its text.
            override fun onClick(sticker: TextSticker) = showTextDialog()

            override fun onDelete() = Unit
        }

        binding.editpictureBackBtn.setOnClickListener { finish() }
        binding.editpictureOk.setOnClickListener { save() }

        val choice = binding.mainChoiceItem
        choice.cropBtn.setOnClickListener {
            // Copied so the Cancel snapshot does not follow later changes to the view's matrix.
            savedMatrix = Matrix(cropImageView.imageMatrix)
            openPanel(binding.cropItem.root)
        }
        choice.filterBtn.setOnClickListener { openPanel(binding.filersItem.root) }
        choice.stickerBtn.setOnClickListener {
            // A copy, because keys is a live view of the bank.
            savedStickers = HashSet(binding.stickerPanel.bank.keys)
            fitStickerPanels()
            binding.stickerPanel.canEdit = true
            openPanel(binding.stickerItem.root)
        }
        choice.textBtn.setOnClickListener {
            savedTexts = HashSet(binding.stickerTextPanel.bank.keys)
            fitStickerPanels()
            binding.stickerTextPanel.canEdit = true
            openPanel(binding.textItem.root)
        }

        // Crop: the wheel turns the picture by its angle, the buttons a quarter turn each way.
        val crop = binding.cropItem
        crop.arcScaleview.listener = object : ScaleView.OnAngleChangeListener {
            override fun onAngleChange(angle: Float) {
                // The wheel reports absolute angles, so moving it from 10 to 15 turns the picture
                // by 5; the unanimated wrap keeps the image covering the frame while dragging.
                cropImageView.postRotate(angle - this@EditPictureActivity.angle)
                cropImageView.setImageToWrapCropBounds(false)
                this@EditPictureActivity.angle = angle
            }
        }
        crop.rotationbtn.setOnClickListener { rotate(90f) }
        crop.swthicbtn.setOnClickListener { rotate(-90f) }
        crop.resetbtn.setOnClickListener {
            // Undoes all rotation, goes back to the minimum zoom, then refits the image to the
            // frame.
            cropImageView.postRotate(-cropImageView.currentAngle)
            cropImageView.zoomOutImage(cropImageView.minScale)
            cropImageView.setImageToWrapCropBounds()
            resetWheel()
        }
        crop.editOkBtn.setOnClickListener { closePanel(crop.root) }
        crop.editCancelBtn.setOnClickListener {
            // Puts back the matrix saved when the panel opened, dropping this panel's turns and
            // zoom.
            cropImageView.imageMatrix = savedMatrix
            cropImageView.setImageToWrapCropBounds()
            resetWheel()
            closePanel(crop.root)
        }

        // Filter: compare shows the picture without it while held.
        val filters = binding.filersItem
        filters.filersRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        filters.filersCompareBtn.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> oldBitmap?.let { cropImageView.setImageBitmap(it) }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> filteredBitmap()?.let { cropImageView.setImageBitmap(it) }
            }
            // Returning true keeps the button receiving the gesture, so the release that brings
            // back the filtered look arrives.
            true
        }
        filters.filersOkBtn.setOnClickListener { closePanel(filters.root) }
        filters.filersClaoseBtn.setOnClickListener {
            // Removes the filter: the first item is marked and the original picture is shown.
            filter = null
            filterAdapter?.setSelectedPosition(0)
            oldBitmap?.let { cropImageView.setImageBitmap(it) }
            closePanel(filters.root)
        }

        // Stickers and texts: Cancel removes the ones added since the panel opened.
        val stickers = binding.stickerItem
        stickers.stickerOkBtn.setOnClickListener { closePanel(stickers.root) }
        stickers.stickerCancelBtn.setOnClickListener {
            // Removing from the key set removes the entries, so stickers added while the panel was
            // open are dropped.
            binding.stickerPanel.bank.keys.retainAll(savedStickers)
            binding.stickerPanel.invalidate()
            closePanel(stickers.root)
        }
        val texts = binding.textItem
        texts.textOkBtn.setOnClickListener { closePanel(texts.root) }
        texts.textCancelBtn.setOnClickListener {
            binding.stickerTextPanel.bank.keys.retainAll(savedTexts)
            binding.stickerTextPanel.invalidate()
            closePanel(texts.root)
        }
    }

    /** The filter (effect16), sticker (effect17) and text (effect18) lists of the catalogue. */
    private fun setLists(data: MainData?) {
        // All filter classes' items in one flat list; a missing detail counts as empty, and a
        // missing catalogue passes null.
        val filterList = data?.filterListData?.classes?.flatMap { it.detail ?: emptyList() }
        filterAdapter = FilerAdapter(this, filterList).apply {
            setOnItemClickListener(object : FilerAdapter.OnFilerClickListener {
                override fun onItemClick(position: Int, data: TemplateData?) {
                    filter = data
                    // Nothing is applied before the picture has loaded; oldBitmap, the unfiltered
                    // original, is what is passed in.
                    oldBitmap?.let { viewModel.fitImage(cropImageView, data, position, this@EditPictureActivity, it) }
                }
            })
        }
        binding.filersItem.filersRecycler.adapter = filterAdapter

        val stickerClasses = data?.stickerListData?.classes
        stickerAdapter = StickerChoiceAdapter(this, stickerClasses)
        binding.stickerItem.stickerViewpager.adapter = stickerAdapter
        attachTabs(binding.stickerItem.stickerTablayout, binding.stickerItem.stickerViewpager, stickerClasses)

        val textClasses = data?.textListData?.classes ?: emptyList()
        // Cleared before the new pages bind, so adapters of the old pages are not refreshed.
        textAdapters.clear()
        binding.textItem.textViewpager.adapter = TextPageAdapter(textClasses)
        attachTabs(binding.textItem.textTablayout, binding.textItem.textViewpager, textClasses)
    }

    private fun attachTabs(tabs: TabLayout, pager: androidx.viewpager2.widget.ViewPager2, classes: List<ClassData>?) {
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.customView = StickerTabLayoutBinding.inflate(layoutInflater).apply {
                // The tab shows the class title's en text, or nothing when any part of it is
                // missing.
                tabTitleText.text = classes?.get(position)?.title?.translate?.en
            }.root
        }.attach()
    }

    /** One page per text class: its styles in a grid; a tap adds a text sticker of that style. */
    private inner class TextPageAdapter(private val classes: List<ClassData>) :
        RecyclerView.Adapter<TextPageAdapter.Holder>() {
        inner class Holder(val page: FragmentStickerBinding) : RecyclerView.ViewHolder(page.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(FragmentStickerBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = classes.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val adapter = TextItemAdapter(this@EditPictureActivity, classes[position].detail)
            adapter.listener = object : TextItemAdapter.OnItemClickListener {
                override fun onItemClicked(position: Int, data: TemplateData) {
                    viewModel.loadTextSticker(data, position, this@EditPictureActivity)
                }
            }
            textAdapters.add(adapter)
            // Four styles per row.
            holder.page.stickerRecyclerView.layoutManager = GridLayoutManager(this@EditPictureActivity, 4)
            holder.page.stickerRecyclerView.adapter = adapter
        }
    }

    /**
     * Sticker taps from StickerItemAdapter load the image through the view model.
     */
    override fun onStickerClick(position: Int, template: TemplateData) {
        viewModel.loadStickerImage(template, position, this)
    }

    private fun showTextDialog() {
        val dialog = TextStickerInputDialog()
        dialog.setListener(object : TextStickerInputDialog.TextInputListener {
            override fun onOk(text: String) = finishText(text)

            // Cancel ends the same way as OK, keeping the text typed so far.
            override fun onCancel(text: String) = finishText(text)

            // Updates the sticker while typing.
            override fun onTextChanged(text: String) = binding.stickerTextPanel.setCuText(text)

            private fun finishText(text: String) {
                binding.stickerTextPanel.setNoCuText(text)
                binding.stickerTextPanel.invalidate()
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "textinput")
    }

    private fun rotate(degrees: Float) {
        cropImageView.postRotate(degrees)
        cropImageView.setImageToWrapCropBounds()
    }

    private fun resetWheel() {
        angle = 0f
        binding.cropItem.arcScaleview.angle = 0f
    }

    /**
     * A filter titled Original, or no filter, shows the unfiltered picture; until the view model
     * has a preview, the original is shown.
     */
    private fun filteredBitmap(): Bitmap? =
        if (filter == null || filter?.title?.translate?.en == "Original") oldBitmap else viewModel.preview.value ?: oldBitmap

    private fun openPanel(panel: View) {
        // The choice bar and the opened panel are shown one at a time.
        binding.mainChoiceItem.root.visibility = View.GONE
        panel.visibility = View.VISIBLE
    }

    private fun closePanel(panel: View) {
        panel.visibility = View.GONE
        binding.mainChoiceItem.root.visibility = View.VISIBLE
        // Closing any panel turns off touch editing on both sticker views.
        binding.stickerPanel.canEdit = false
        binding.stickerTextPanel.canEdit = false
    }

    /**
     * The sticker views take the slot's size in pixels (the size the picture is saved at) and are
     * scaled onto the crop frame, so what they hold lands on the saved picture where it is seen.
     */
    private fun fitStickerPanels() {
        val frame = binding.ucrop.overlayView.cropViewRect
        // Skipped while the slot size is unknown or the frame has no width yet.
        if (rect.width() <= 0 || rect.height() <= 0 || frame.width() <= 0f) return
        for (panel in listOf(binding.stickerPanel, binding.stickerTextPanel)) {
            panel.layoutParams = panel.layoutParams.apply {
                width = rect.width()
                height = rect.height()
            }
            panel.pivotX = 0f
            panel.pivotY = 0f
            // Example: a 600 x 800 slot on a 300 x 400 frame at (40, 100) scales by 0.5 about the
            // top-left corner, which is then moved to (40, 100).
            panel.scaleX = frame.width() / rect.width()
            panel.scaleY = frame.height() / rect.height()
            panel.translationX = frame.left
            panel.translationY = frame.top
        }
    }

    /**
     * Crops the picture without its filter (the view model filters the crop once), then lays the
     * stickers over it at the slot's size and writes it to outputpath.
     */
    private fun save() {
        // Without an output path, OK does nothing.
        val path = outputPath ?: return
        binding.progressLoadingLayout.visibility = View.VISIBLE
        oldBitmap?.let { cropImageView.setImageBitmap(it) }
        // The result comes back through status and stickerBitmap, observed in initData.
        viewModel.cropAndSave(cropImageView, path, filter, this)
    }

    private fun onSaveFailed() {
        // Hides the progress layout that save showed.
        binding.progressLoadingLayout.visibility = View.GONE
        showToastRes(R.string.fail)
    }
}
