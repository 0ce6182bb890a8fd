/*
 * Decodes the image whose path arrives in the intent, runs a Matting model on it through
 * EditPictrueViewModel and lets the user touch up the result with eraser and repair tools before
 * saving it as a PNG. beforeInit decodes the bitmap and starts aiMatting. The view model's
 * mattedBitmap goes to onPreviewBitmap, which passes it to maskBitmap along with the original. A
 * non-null maskedBitmap then leads to showResult, which fills two stacked views: aiDrwaClearView
 * with the original and aiDrwaView with the matted bitmap. onOkClick blends both views, scales the
 * blend to the decoded size, writes it to outputPath and returns that path to the caller.
 */
package com.evvarel.videoeditor.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.obvinix.Matting
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.customviews.ai.widget.DarwView
import com.obvinix.function.customviews.ai.widget.DarwViewClear
import com.obvinix.function.customviews.dialogs.LoadingDialog
import com.obvinix.function.viewmodels.EditPictrueViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivityAiMattMainBinding
import unnamed.AnalyticsTracker
import unnamed.FileSaver
import unnamed.BitmapUtils
import unnamed.PrefKeys
import unnamed.SpManager
import unnamed.TimeDelayer
import unnamed.ToastUtils

class AiMattMainActivity : BaseVMActivity<ActivityAiMattMainBinding>() {

    /**
     * Null before beforeInit and again after release. Whichever of showResult and the matting
     * job's completion runs first releases it.
     */
    private var matting: Matting? = null

    private var originalBitmap: Bitmap? = null
    private var bitmapPath: String? = null
    private var outputPath: String? = null

    /**
     * Blocks repeated OK taps while a save is pending. finishWithResult clears it again.
     */
    private var processing = false
    private var loadingDialog: LoadingDialog? = null

    private val viewModel by lazy { getActivityViewModel(EditPictrueViewModel::class.java) }
    /**
     * Starts true to match the eraser state that showResult applies. It changes only when the user
     * picks the other tool.
     */
    private var eraseMode: Boolean = true

    override fun beforeInit(savedInstanceState: Bundle?) {
        super.beforeInit(savedInstanceState)

        matting = Matting().apply {
            load(assets, "", false)
        }

        bitmapPath = intent.getStringExtra("bitmappath")
        outputPath = intent.getStringExtra("outputPath")

        showLoadingDialog()

        try {
            // Only the dimensions are read here, so the full-size image is never decoded just to
            // choose a size.
            val size = BitmapUtils.decodeSize(bitmapPath)

            val width = size.width
            val height = size.height

            // Images larger than 2 MB as ARGB_8888 are decoded at half size
            originalBitmap = if (width * height * 4 > 2 * 1024 * 1024) {
                // For example, 1080x1920 gives 1080*1920*4 = 8,294,400 bytes, which is above
                // 2,097,152, so the bitmap is decoded at 540x960.
                BitmapUtils.decodeScaled(bitmapPath, width / 2, height / 2)
            } else {
                BitmapFactory.decodeFile(bitmapPath)
            }

            // Matting starts only when both the model and the decoded bitmap exist. The model is
            // released once the matting has ended, also when the screen was left before.
            lifecycleScope.launch {
                matting?.let { m ->
                    originalBitmap?.let {
                        // The result is not returned here; it arrives through the LiveData
                        // observed in initData.
                        viewModel.aiMatting(it, m)
                    }
                }
            }.invokeOnCompletion { matting?.release(); matting = null }

        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            matting?.release()
            // The screen closes with a failure toast and no result set.
            finish()
            showToastRes(R.string.fail)
        }
    }

    override fun initData() {
        // The editor appears only after maskedBitmap carries a non-null bitmap. Until then the
        // loading dialog stays up.
        viewModel.maskedBitmap.observe(this, ::onMattingResult)
        viewModel.mattedBitmap.observe(this, ::onPreviewBitmap)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        // Deferred with post so that the view has a measured width and height when the layout is
        // resized.
        binding.aiDrwaView.post {
            adjustLayoutSize()
        }
        binding.mattItem.aiCancelBtn.setOnClickListener(::onCancelClick)
        binding.mattItem.aiOkBtn.setOnClickListener(::onOkClick)

        // Holding this button shows the comparison state handled in onTouchDraw.
        binding.atVisBtn.setOnTouchListener (::onTouchDraw)

        binding.mattItem.eraserBtn.setOnClickListener(::onEraserClick)
        binding.mattItem.repairBtn.setOnClickListener(::onRepairClick)

        // The seek bar and both drawing views start at the same width of 40. Moving the seek bar
        // afterwards changes only aiDrwaView.
        binding.mattItem.penSizeSeek.setProgress(40)
        binding.aiDrwaView.setPenWidth(40)
        binding.aiDrwaClearView.setPenWidth(40)
        binding.mattItem.penSizeSeek.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.aiDrwaView.setPenWidth(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Undo and redo stay disabled until onChange finds stored paths.
        binding.mattItem.aiLastBtn.setEnabled(false)
        binding.mattItem.aiNextBtn.setEnabled(false)

        binding.aiDrwaView.setDarwListener(object : DarwView.DarwListener {

            override fun onMatrixChanged(matrix: Matrix) {
                // Mirrors zoom and pan onto the clear view so that both layers stay pixel-aligned.
                binding.aiDrwaClearView.setMyTypeMatrix(matrix)
                binding.aiDrwaClearView.invalidate()
            }

            override fun onChange() {
                // Undo depends on saved paths and redo on deleted paths. Each button is enabled
                // only when its list is non-empty.
                binding.mattItem.aiLastBtn.setEnabled(binding.aiDrwaView.getSavePath().size > 0)
                binding.mattItem.aiNextBtn.setEnabled(binding.aiDrwaView.getDeletePath().size > 0)
            }
        })

        binding.aiDrwaClearView.setDarwListener(object : DarwViewClear.ClearListener {
        })

        binding.mattItem.aiNextBtn.setOnClickListener(::onNextClick)
        binding.mattItem.aiLastBtn.setOnClickListener(::onLastClick)
    }

    override fun onDestroy() {
        super.onDestroy()
        originalBitmap?.recycle()
    }

    /**
     * Runs on the UI thread and ignores null. The 10 ms delay queues showResult behind pending
     * view work.
     */
    private fun onMattingResult(bitmap: Bitmap?) = runOnUiThread {
        if (bitmap != null) {
            binding.aiDrwaView.postDelayed(::showResult, 10)
        }
    }

    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        // Dismisses the dialog first if it is already added, so the same fragment is not shown
        // twice.
        loadingDialog?.let { if (it.isAdded) it.dismiss() }
        loadingDialog?.show(supportFragmentManager, "loading")
    }

    private fun showResult() {
        loadingDialog?.dismiss()
        binding.editEarLayout.visibility = View.VISIBLE
        // The clear view holds the original and the drawing view holds the matted bitmap; they are
        // later blended from these two.
        originalBitmap?.let(binding.aiDrwaClearView::setSourceBitmap)
        viewModel.mattedBitmap.value?.let(binding.aiDrwaView::setSourceBitmap)
        // The model is not used again on this screen. Whichever of this and the end of the
        // matting comes first releases it; the other finds it gone.
        matting?.release()
        matting = null
        // Applies the eraser tool, matching the initial value of eraseMode.
        setToolState(true)
        // The hint is shown once; the flag is set first. If SpManager.getInstance() is null the
        // comparison is false and no hint appears.
        if (SpManager.getInstance()?.getBoolean(PrefKeys.fingersKey(), false) == false) {
            SpManager.getInstance()?.putBoolean(PrefKeys.fingersKey(), true)
            ToastUtils.show(this, getString(R.string.use_fingers), Gravity.CENTER, 0)
        }
    }

    private fun onPreviewBitmap(bitmap: Bitmap?) {
        originalBitmap?.let {
            // Hands the matted bitmap and the original to the view model. Nothing happens if the
            // original could not be decoded.
            viewModel.maskBitmap(bitmap!!, it)
        }
    }

    /**
     * Fits the drawing view, the clear view and aiBg to the bitmap's aspect ratio. All three share
     * one LayoutParams object, so they overlap exactly. Portrait 1000x2000 in a view 1200 high
     * gives scale 2.0 and a size of 600x1200. Landscape 2000x1000 in a view 900 wide gives
     * 900x450.
     */
    private fun adjustLayoutSize() {
        originalBitmap?.let {
            if (it.width < it.height) {
                val scale: Float = it.height.toFloat() / it.width.toFloat()
                val matH = binding.aiDrwaView.height
                val layoutParams = binding.aiDrwaView.layoutParams
                layoutParams.width = (matH / scale).toInt()
                layoutParams.height = matH
                binding.aiDrwaView.layoutParams = layoutParams
                binding.aiDrwaClearView.layoutParams = layoutParams
                binding.aiBg.layoutParams = layoutParams
            } else {
                val scale: Float = it.width.toFloat() / it.height.toFloat()
                val matW = binding.aiDrwaView.width
                val layoutParams = binding.aiDrwaView.layoutParams
                layoutParams.width = matW
                layoutParams.height = (matW / scale).toInt()
                binding.aiDrwaView.layoutParams = layoutParams
                binding.aiDrwaClearView.layoutParams = layoutParams
                binding.aiBg.layoutParams = layoutParams
            }
        }
    }

    // While pressed, only the cut-out result is shown; on release the original comes back
    private fun onTouchDraw(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The blend is produced only when both views return a bitmap; otherwise the clear
                // view keeps its current source.
                val clearBitmap = binding.aiDrwaClearView.getbmp()
                var sourceBitmap: Bitmap? = null
                clearBitmap?.let { clear ->
                    binding.aiDrwaView.getbmp()?.let {
                        sourceBitmap = viewModel.blendBitmap(it, clear)
                    }
                }
                sourceBitmap?.let(binding.aiDrwaClearView::setSourceBitmap)

                binding.aiBg.visibility = View.GONE
                binding.aiDrwaView.visibility = View.GONE
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Restores the original under the drawing view, undoing the swap made on
                // ACTION_DOWN.
                originalBitmap?.let(binding.aiDrwaClearView::setSourceBitmap)
                binding.aiBg.visibility = View.VISIBLE
                binding.aiDrwaView.visibility = View.VISIBLE
            }
        }
        // Returning true consumes ACTION_DOWN, so the later UP or CANCEL of the same gesture is
        // delivered here.
        return true
    }

    private fun onRepairClick(view: View) {
        // Acts only when switching from eraser to repair, so repeated taps do not reset the pen.
        if (eraseMode) {
            eraseMode = false
            setToolState(false)
        }
    }

    /**
     * true highlights the eraser and calls initEraser; false highlights repair and calls initPen.
     */
    private fun setToolState(forErase: Boolean) {
        if (forErase) {
            binding.mattItem.eraserText.setTextColor(getColor(R.color.text_white))
            binding.mattItem.eraserImg.setBackgroundResource(R.mipmap.ai_delete_btn)
            binding.mattItem.repairText.setTextColor(getColor(R.color.text_white2))
            binding.mattItem.repairImg.setBackgroundResource(R.mipmap.ai_repair_btn)
            binding.aiDrwaView.initEraser()
        } else {
            binding.mattItem.eraserText.setTextColor(getColor(R.color.text_white2))
            binding.mattItem.eraserImg.setBackgroundResource(R.mipmap.ai_delete_btn_unselect)
            binding.mattItem.repairText.setTextColor(getColor(R.color.text_white))
            binding.mattItem.repairImg.setBackgroundResource(R.mipmap.ai_repair_btn_select)
            binding.aiDrwaView.initPen()
        }
    }

    private fun onEraserClick(view: View) {
        if (!eraseMode) {
            eraseMode = true
            setToolState(true)
        }
    }

    private fun onNextClick(view: View) {
        binding.aiDrwaView.redo()
    }

    private fun onLastClick(view: View) {
        binding.aiDrwaView.undo()
    }

    /**
     * Finishes without setResult, so the caller gets the default canceled result.
     */
    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onOkClick(view: View) {
        if (!processing) {
            processing = true

            binding.editEarLayout.visibility = View.GONE

            // aiDrwaView is hidden only while the compare button is held. In that case the clear
            // view already holds the blend made in onTouchDraw and is saved directly.
            if (binding.aiDrwaView.getVisibility() == View.VISIBLE) {
                val clearBitmap = binding.aiDrwaClearView.getbmp()
                var sourceBitmap: Bitmap? = null
                val drawnBitmap = if (clearBitmap != null) binding.aiDrwaView.getbmp() else null
                if (clearBitmap != null && drawnBitmap != null) {
                    sourceBitmap = viewModel.blendBitmap(drawnBitmap, clearBitmap)
                }
                sourceBitmap?.let {
                    FileSaver.save(
                        Bitmap.createScaledBitmap(it, originalBitmap!!.width, originalBitmap!!.height, true),
                        outputPath,
                        Bitmap.CompressFormat.PNG
                    )
                }
            } else {
                val clearBitmap = binding.aiDrwaClearView.getbmp()
                clearBitmap?.let {
                    FileSaver.save(
                        Bitmap.createScaledBitmap(it, originalBitmap!!.width, originalBitmap!!.height, true),
                        outputPath,
                        Bitmap.CompressFormat.PNG
                    )
                }
            }

            AnalyticsTracker.logEvent(this, "Template_Detail", "BackgroundRemove_ok", "1")
            lifecycleScope.launch(Dispatchers.Main) {
                TimeDelayer.log("Template_Detail_BackgroundRemove_ok1")
            }

            showLoadingDialog()

            // The loading dialog stays up for 500 ms before the result is returned.
            view.postDelayed(::finishWithResult, 500)
        }
    }

    private fun finishWithResult() {
        processing = false
        val resultIntent = Intent()
        // The path is returned under the key "outputpath", while the input was read from
        // "outputPath".
        resultIntent.putExtra("outputpath", outputPath)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
