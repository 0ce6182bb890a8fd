/*
 * Lets the user fill each layer slot of a template with a photo or video from the device gallery,
 * then sends the filled slots to a preview step. The template comes from MainViewModel.fileLive,
 * which is opened here only when absent, and its layers set how many entries selectedFiles holds
 * and each slot's needTime. Gallery lists come from ChoiceViewModel and are shown in one of two
 * grids, switched by mediaType. Picking fills the first slot whose choiceNum is 0, cancelling
 * empties a slot, and dragging reorders slots in the horizontal strip. On OK, empty slots are
 * filled from filled ones and PreViewViewModel.processFiles prepares the preview; when its
 * loadState reports 1, PreViewActivity is started with the list.
 */
package com.evvarel.videoeditor.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.adapters.ShowGridAdapter
import com.obvinix.function.adapters.VideoGridAdapter
import com.obvinix.function.adapters.itemdecortion.DividerGridItemDecoration
import com.obvinix.function.beans.ConFigData
import com.obvinix.function.beans.LocalFile
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.customviews.dialogs.LoadingDialog
import com.obvinix.function.customviews.dialogs.LoadingProDialog
import com.obvinix.function.viewmodels.ChoiceViewModel
import com.obvinix.function.viewmodels.MainViewModel
import com.obvinix.function.viewmodels.PreViewViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivityChoiceBinding
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.PagImageReplacer
import unnamed.TimeDelayer
import unnamed.MainDispatchers
import unnamed.StringUtils
import java.util.Collections

/**
 * Serves as the item listener for both gallery grids and the slot strip, and as the cancel
 * listener of the progress dialog, so every selection path ends in the fields below.
 */
class ChoiceActivity : BaseVMActivity<ActivityChoiceBinding>(),
    VideoGridAdapter.OnItemClickListener,
    ShowGridAdapter.ShowGridItemListener,
    LoadingProDialog.CancelListener {

    private var imageAdapter: VideoGridAdapter? = null
    private var videoAdapter: VideoGridAdapter? = null
    private var showAdapter: ShowGridAdapter? = null
    /**
     * One LocalFile per template layer: index i belongs to layers[i]. An unfilled slot is a bare
     * LocalFile that carries only needTime. The same list object is handed to ShowGridAdapter, and
     * the code changes it in place (clear, set, swap) and then notifies that adapter.
     */
    private var selectedFiles = mutableListOf<LocalFile>()
    private val choiceViewModel: ChoiceViewModel by lazy {
        getActivityViewModel(ChoiceViewModel::class.java)
    }
    /**
     * Obtained with getApplicationViewModel, unlike the other two view models, so fileLive may
     * already hold a template when this screen opens; beforeInit checks for that.
     */
    private val mainViewModel: MainViewModel by lazy {
        getApplicationViewModel(
            MainViewModel::class.java
        )
    }
    private val preViewViewModel: PreViewViewModel by lazy {
        getActivityViewModel(
            PreViewViewModel::class.java
        )
    }
    private var templateData: TemplateData? = null
    /**
     * Number of slots, equal to the number of template layers. It also comes back through
     * fileCount, which the OK button posts with selectedFiles.size.
     */
    private var maxCount: Int = 0
    private var loadingDialog: LoadingDialog? = null
    /**
     * 0 means the photo grid is active and 1 the video grid; this decides which adapter
     * onFilesLoaded rebuilds and which grid is refreshed after a pick or a cancel.
     */
    private var mediaType = 0
    /**
     * True only when beforeInit asked MainViewModel to open the template. LiveData hands its
     * current value to a new observer, so without this flag an already-loaded template would
     * rebuild the slots a second time.
     */
    private var templateRequested = false
    private var loadingProDialog: LoadingProDialog? = null
    private var isBusy = false
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val previewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onEditResult(it) }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        choiceViewModel.run {

            localFiles.observe(this@ChoiceActivity, Observer {
                onFilesLoaded(it)
            })
            fileCount.observe(this@ChoiceActivity) {
                onMaxCountChanged(it)
            }
        }

        //监听模版打开
        mainViewModel.run {

            // handleLoadState closes the template loading dialog and reports failures.
            resultStatus.observe(this@ChoiceActivity) {
                handleLoadState(it)
            }

            fileLive.observe(this@ChoiceActivity) {
                // Null values are skipped, so only a loaded template reaches
                // onTemplateDataChanged.
                it?.let { onTemplateDataChanged(it) }
            }

            // Download progress of the template feeds the plain loading dialog, not the
            // cancellable one.
            progress.observe(this@ChoiceActivity) {
                onDownloadProgress(it)
            }


        }
        //预览
        preViewViewModel.run {
            // Status 1 from processFiles means the preview is ready; onPreviewReady ignores other
            // values.
            loadState.observe(this@ChoiceActivity) {
                onPreviewReady(it)
            }
            loadingFlag.observe(this@ChoiceActivity) {
                onLoadingVisibleChanged(it)
            }
            progressValue.observe(this@ChoiceActivity) {
                onProgressChanged(
                    it
                )
            }
        }


    }


    /**
     * Fills every slot whose videoPath is null by cycling through the slots that already have a
     * path, in order. With slots [A, null, B, null, null], the result is [A, A, B, B, A]. Each
     * fill is a new LocalFile copy, so later edits to one slot do not touch its source; it keeps
     * the slot's needTime and takes the editable index of the slot's layer. Returns
     * false as soon as a copied video's duration does not exceed the slot's needTime / 1000; slots
     * filled before that point keep their copies.
     */
    private fun replaceEmptyEntries(): Boolean {
        //没有的替换
        val filledFiles = mutableListOf<LocalFile>()
        // The first pass records each filled slot's first path in videoPathOld and keeps filled
        // slots in slot order. A slot whose videoPath is an empty string is not used as a source
        // here, and it is not filled below, because the second pass tests only for null.
        selectedFiles.forEach { localFile ->
            if (localFile.videoPath?.isNotEmpty() == true) {
                if (localFile.videoPathOld.isNullOrEmpty()) {
                    localFile.videoPathOld = localFile.videoPath
                }
                filledFiles.add(localFile)
            }
        }

        //有值
        if (filledFiles.size > 0) {
            // Index into filledFiles; it wraps to 0 after the last source, which produces the
            // cycling.
            var num = 0
            selectedFiles.forEachIndexed { index, localFile ->
                if (localFile.videoPath == null) {
                    val getFile = filledFiles[num]
                    val newData =
                        LocalFile()
                    newData.videoId = getFile.videoId
                    newData.videoName = getFile.videoName
                    newData.authorName = getFile.authorName
                    newData.description = getFile.description
                    newData.videoPath = getFile.videoPath
                    newData.videoPathOld = getFile.videoPathOld
                    newData.videoFolderPath = getFile.videoFolderPath
                    newData.createTime = getFile.createTime
                    newData.duration = getFile.duration
                    newData.thumbPath = getFile.thumbPath
                    newData.rotate = getFile.rotate
                    newData.choiceNum = getFile.choiceNum
                    newData.isVideo = getFile.isVideo
                    newData.startTime = getFile.startTime
                    newData.needTime = localFile.needTime
                    // Unlike the copied fields, editindex comes from the layer of the slot being
                    // filled.
                    newData.editindex = mainViewModel.fileLive.value?.layers?.get(index)?.editableIndex
                    newData.selecindex = getFile.selecindex
                    newData.cropStartTime = getFile.cropStartTime
                    newData.cropPoints = getFile.cropPoints

                    if (newData.isVideo == true) {
                        // Example: needTime 5000 gives 5, so a source video with duration 5 makes
                        // the method return false and one with duration 6 is accepted. Photos skip
                        // this check.
                        if (localFile.needTime / 1000 < getFile.duration) {
                            selectedFiles[index] = newData
                        } else {
                            return false
                        }
                    } else {
                        selectedFiles[index] = newData
                    }
                    num++
                    if (num >= filledFiles.size) {
                        num = 0
                    }
                }
            }

        }

        // Also returned when no slot has a path; in that case nothing is changed.
        return true
    }

    @SuppressLint("WrongConstant", "ShowToast", "NotifyDataSetChanged")
    @RequiresApi(Build.VERSION_CODES.N)
    override fun beforeInit(savedInstanceState: Bundle?) {
        // Photos load first because mediaType starts at 0.
        choiceViewModel.loadLocalPhotoFiles(this)
        // The template extra may be absent. openTemplate then receives null, and no config is read
        // below.
        templateData = intent.getParcelableExtra("template") as TemplateData?
        if (mainViewModel.fileLive.value == null || mainViewModel.fileLive.value?.composition == null) {
            //打开模版
            mainViewModel.openTemplate(templateData, this)
            // Closed again by handleLoadState or onTemplateDataChanged.
            showLoadingDialog()
            templateRequested = true
        } else {
            // The template is already loaded, so the slots are built right away, one per layer.
            // The !! throws if a layer has no totalDuration.
            mainViewModel.fileLive.value?.layers?.let {
                maxCount = it.size
                // The label starts at slot 1 of maxCount.
                binding.text.text = String.format(
                    resources.getString(R.string.chocetext),
                    1,
                    maxCount
                )
                selectedFiles.clear()
                for (i in 0 until maxCount) {
                    val choiceFile = LocalFile()
                    choiceFile.needTime = mainViewModel.fileLive.value?.layers?.get(i)?.totalDuration!!

                    selectedFiles.add(choiceFile)
                }
            }
            templateRequested = false
        }
        // The video tab is shown only on Android P and above, and only when the template config is
        // missing or its onlyImage is not 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var configData: ConFigData? = null
            if (templateData?.config != null) {
                // Gson throws if config is not valid JSON for ConFigData.
                configData = Gson().fromJson(
                    templateData?.config,
                    object : TypeToken<ConFigData>() {}.type
                )
            }
            //打开对应开关
            if (configData != null) {
                if (configData.onlyImage != null && configData.onlyImage == 1) {
                    //模板是纯图片
                    binding.choiceVideo.visibility = View.GONE
                } else {
                    binding.choiceVideo.visibility = View.VISIBLE
                }
            } else {
                binding.choiceVideo.visibility = View.VISIBLE
            }
        } else {
            //低于  P
            binding.choiceVideo.visibility = View.GONE
        }

    }

    override fun initView(savedInstanceState: Bundle?) {

        // Switching tabs reloads that media list; onFilesLoaded then builds the grid and sets the
        // tab colors again.
        binding.choiceVideo.setOnClickListener {
            mediaType = 1
            choiceViewModel.loadLocalVideoFiles(this@ChoiceActivity)
            binding.choiceVideo.setTextColor(getColor(R.color.text_white))
            binding.choiceImage.setTextColor(getColor(R.color.text_white2))
        }
        binding.choiceImage.setOnClickListener {
            mediaType = 0
            choiceViewModel.loadLocalPhotoFiles(this@ChoiceActivity)
            binding.choiceImage.setTextColor(getColor(R.color.text_white))
            binding.choiceVideo.setTextColor(getColor(R.color.text_white2))
        }

        // Both gallery grids use four columns.
        binding.imageRecyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.imageRecyclerView.setHasFixedSize(true)
        binding.imageRecyclerView.addItemDecoration(DividerGridItemDecoration(this))

        binding.videoRecyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.videoRecyclerView.setHasFixedSize(true)
        binding.videoRecyclerView.addItemDecoration(DividerGridItemDecoration(this))

        val showLayoutManager = LinearLayoutManager(this)
        showLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding.haveChociceRecyclerview.layoutManager = showLayoutManager
        binding.haveChociceRecyclerview.setHasFixedSize(true)
        binding.haveChociceRecyclerview.addItemDecoration(DividerGridItemDecoration(this))

        // The strip adapter shows selectedFiles directly, so every change to that list below is
        // followed by a notify call.
        showAdapter = ShowGridAdapter(this, selectedFiles)
        binding.haveChociceRecyclerview.adapter = showAdapter
        showAdapter!!.setOnItemClickListener(this)

        binding.choiceBackBtn.setOnClickListener {
            finish()
        }

        binding.okBtn.setOnClickListener {
            // Blocks repeated submits while a preview is being prepared. It is cleared on lost
            // data, on a too-short video, in onPreviewReady and in onCancel.
            if (!isBusy) {
                isBusy = true
                // One lost slot stops the whole submit before any slot is filled.
                for (file in selectedFiles) {
                    //判断视频 是否有修改
                    if (file.islost) {
                        //视频信息丢了
                        showToastRes(R.string.lostdata)
                        isBusy = false
                        return@setOnClickListener
                    }
                }
                // postValue delivers the slot count later on the main thread to onMaxCountChanged,
                // which stores it in maxCount.
                choiceViewModel.fileCount.postValue(selectedFiles.size)
                //替换文件
                if (replaceEmptyEntries()) {
                    submitToPreView()
                } else {
                    //视频不足
                    showAdapter?.notifyItemRangeChanged(0, showAdapter!!.itemCount)
                    showToastRes(R.string.shortvideo)
                    isBusy = false
                }

            }
        }
        // Stays off until a pick; onItemClick2 and onCancelClick set it from getSelectedCount.
        binding.okBtn.isEnabled = false

        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Drag works only along the horizontal strip. Swipe flags are 0, so onSwiped is
                // never called.
                return makeMovementFlags(ItemTouchHelper.START or ItemTouchHelper.END, 0)
            }

            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun canDropOver(
                recyclerView: RecyclerView,
                current: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

            // Swaps the two slots' files and tells the adapter about the move.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                //刷新
                showAdapter?.notifyItemMoved(
                    viewHolder.absoluteAdapterPosition,
                    target.absoluteAdapterPosition
                )
                Collections.swap(
                    selectedFiles,
                    viewHolder.absoluteAdapterPosition,
                    target.absoluteAdapterPosition
                )
                // The files moved, the slots' layer values stay with the slots.
                for (i in listOf(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)) {
                    // Example: if slot 0 needs 3000 and slot 1 needs 5000, the file that moves
                    // from 1 to 0 takes needTime 3000 and layer 0's editableIndex.
                    mainViewModel.fileLive.value?.layers?.get(i)?.let { selectedFiles[i].needTime = it.totalDuration; selectedFiles[i].editindex = it.editableIndex }
                }
                showAdapter?.notifyItemChanged(viewHolder.absoluteAdapterPosition)
                showAdapter?.notifyItemChanged(target.absoluteAdapterPosition)
                return true
            }
        })
        itemTouchHelper.attachToRecyclerView(binding.haveChociceRecyclerview)

    }

    /**
     * Nothing is sent while no template is loaded. Progress and the result come back through the
     * PreViewViewModel observers bound in initData.
     */
    private fun submitToPreView(){
        mainViewModel.fileLive.value?.let {
            preViewViewModel.processFiles(
                it,
                selectedFiles
            )
        }


    }

    /**
     * Reuses one dialog instance. An instance that is already added is dismissed first, because
     * showing a DialogFragment that is already added throws. Setting the listener routes its
     * cancel button to onCancel.
     */
    private fun showProProgressDialog() {
        if (loadingProDialog == null) {
            loadingProDialog = LoadingProDialog()
        }
        if (loadingProDialog != null && loadingProDialog!!.isAdded) {
            loadingProDialog!!.dismiss()
        }
        loadingProDialog!!.listener = this
        loadingProDialog!!.show(supportFragmentManager, "loadingcancel")
    }

    /**
     * Same reuse rule as the progress dialog, without a cancel listener.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        if (loadingDialog != null && loadingDialog!!.isAdded) {
            loadingDialog!!.dismiss()
        }
        loadingDialog?.show(supportFragmentManager, "loading")
    }

    @SuppressLint("NotifyDataSetChanged", "WrongConstant", "ShowToast")
    override fun onItemClick2(position: Int, file: LocalFile?) {
        if (file?.isVideo == true) {
            if (!StringUtils.isFileExists(file.videoPathOld)) {
                Toast.makeText(this, R.string.videocheck, Toast.LENGTH_SHORT).show()
                return
            }
        }
        if (getSelectedCount() >= maxCount) {
            Toast.makeText(this, R.string.phothavemax, Toast.LENGTH_SHORT).show()
            return
        }
        // The target slot is the first empty slot, found before this pick changes any slot.
        val itemPosition = findSelectedIndex()
        if (file != null) {
            // The picked gallery item's choiceNum > 0 both marks the slot as filled and shows the
            // count in the grid. The item itself goes into the slot, or a copy when it already
            // fills one (below).
            file.choiceNum = file.choiceNum?.plus(1)
        }
        // An item already in a slot goes into this one as a copy, so each slot keeps its own
        // layer's values below.
        val file = if (file != null && selectedFiles.contains(file)) Parcel.obtain()
            .run { file.writeToParcel(this, 0); setDataPosition(0); LocalFile(this).also { recycle() } } else file
        if (file != null) {
            // Example: a startFraction of 250000 becomes 2 after dividing by 100000 and
            // truncating.
            file.startTime = mainViewModel.fileLive.value?.layers?.get(itemPosition)?.startFraction?.div(100000)?.toInt()//开始时间
            file.editindex = mainViewModel.fileLive.value?.layers?.get(itemPosition)?.editableIndex
            // Throws if this layer has no totalDuration.
            file.needTime = mainViewModel.fileLive.value?.layers?.get(itemPosition)?.totalDuration!!
        }

        if (file != null) {
            selectedFiles[itemPosition] = file
        }
        if (mediaType == 1) {
            mainViewModel.fileLive.value?.layers?.get(itemPosition)?.totalDuration
        }
        // After the pick, findSelectedIndex points to the next empty slot (0 once all are full),
        // and the strip highlights it.
        showAdapter?.setSelectedPosition(findSelectedIndex())
        showAdapter?.notifyDataSetChanged()

        if (mediaType == 0) {
            imageAdapter?.notifyDataSetChanged()
        } else {
            // The video grid's minimum duration follows the layer of the next empty slot.
            videoAdapter?.minDuration =
                mainViewModel.fileLive.value?.layers?.get(findSelectedIndex())?.totalDuration!!
            videoAdapter?.notifyDataSetChanged()
        }

        //刷新之后 查找第一个要选中的图片 vedio
        binding.okBtn.isEnabled = getSelectedCount() > 0
        // The visible range of the strip is read from its first and last attached children.
        val firstVisibleItemPosition: Int =
            binding.haveChociceRecyclerview.getChildLayoutPosition(binding.haveChociceRecyclerview.getChildAt(0))
        val lastVisibleItemPosition: Int =
            binding.haveChociceRecyclerview.getChildLayoutPosition(binding.haveChociceRecyclerview.getChildAt(binding.haveChociceRecyclerview.childCount - 1))
        // Slot left of view: scroll to it. Slot on screen: scroll by its left offset so it moves
        // to the start edge; for example, with child 3 first and itemPosition 5, child 2's left is
        // used. Otherwise scroll to it.
        if (itemPosition < firstVisibleItemPosition) {
            binding.haveChociceRecyclerview.smoothScrollToPosition(itemPosition)
        } else if (itemPosition <= lastVisibleItemPosition) {
            val movePosition: Int = itemPosition - firstVisibleItemPosition
            if (movePosition >= 0 && movePosition < binding.haveChociceRecyclerview.childCount) {
                val left: Int = binding.haveChociceRecyclerview.getChildAt(movePosition).left
                binding.haveChociceRecyclerview.smoothScrollBy(left, 0);
            }


        } else {
            binding.haveChociceRecyclerview.smoothScrollToPosition(
                itemPosition
            )
        }
    }

    /**
     * Opens the full-size viewer, the video one for videos. "needtime" is the video grid's
     * minDuration, which is null while no video grid exists. The shared-element transition is
     * passed only on Android Q and above.
     */
    override fun onPreviewClick(position: Int, file: LocalFile?, shareView: View) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, shareView, "shareElement")
        var intent = Intent(this, BigPreViewActivity::class.java)
        if (file?.isVideo == true) {
            intent = Intent(this, BigPreVideoActivity::class.java)
        }
        intent.putExtra("path", file?.videoPath)
        intent.putExtra("postion", position)
        intent.putExtra("type", 0)
        intent.putExtra("needtime", videoAdapter?.minDuration)
        intent.putExtra("dur", file?.duration)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            previewLauncher.launch(intent)
        } else {
            previewLauncher.launch(intent, options)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        if (mediaType == 0) {
            choiceViewModel.loadLocalPhotoFiles(this)
        } else {
            choiceViewModel.loadLocalVideoFiles(this)
        }

        showAdapter?.notifyItemRangeChanged(0, selectedFiles.size)
        // maxCount is 0 until the template's layers are known, and there is no layer to read
        // before then.
        if (maxCount > 0) {
            videoAdapter?.minDuration =
                mainViewModel.fileLive.value?.layers?.get(findSelectedIndex())?.totalDuration!!
            videoAdapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCancelClick(position: Int, file: LocalFile?) {

        showAdapter?.setSelectedPosition(position)
        showAdapter?.let {
            val sPosition = it.getSelectedPosition()
            if (file != null) {
                file.choiceNum = file.choiceNum?.minus(1)
            }
            val newFile = LocalFile()
            newFile.needTime = selectedFiles[sPosition].needTime
            selectedFiles[sPosition] = newFile
            showAdapter?.notifyDataSetChanged()

            if (mediaType == 0) {
                imageAdapter?.notifyDataSetChanged()
            } else {
                // The grid first takes the cancelled slot's layer duration; the block below then
                // sets it again from the first empty slot.
                videoAdapter?.minDuration =
                    mainViewModel.fileLive.value?.layers?.get(position)?.totalDuration!!
                videoAdapter?.notifyDataSetChanged()
            }

        }
        if (maxCount > 0) {
            videoAdapter?.minDuration =
                mainViewModel.fileLive.value?.layers?.get(findSelectedIndex())?.totalDuration!!
            videoAdapter?.notifyDataSetChanged()
        }
        binding.okBtn.isEnabled = getSelectedCount() > 0
    }

    /**
     * Cancel button of the progress dialog: stops the template work on fileLive and clears isBusy
     * so OK can be pressed again.
     */
    override fun onCancel() {
        mainViewModel.fileLive.value?.cancel()
        showAdapter?.notifyItemRangeChanged(0, showAdapter!!.itemCount)
        loadingProDialog?.dismiss()
        isBusy = false
    }

    /**
     * Returns the index of the first slot with choiceNum 0, or 0 when no slot matches.
     */
    private fun findSelectedIndex(): Int {
        selectedFiles.forEach { localFile ->
            if (localFile.choiceNum == 0) {
                return selectedFiles.indexOf(localFile)
            }
        }
        return 0
    }

    /**
     * Counts slots with choiceNum above 0. The !! throws if any slot's choiceNum is null.
     */
    private fun getSelectedCount(): Int {
        var count = 0
        selectedFiles.forEach { localFile ->
            if (localFile.choiceNum!! > 0) {
                count++
            }
        }
        return count
    }

    /**
     * The loading dialog closes for every status. Statuses 1 and 2 both show the same failure
     * toast, and any other value only closes the dialog.
     */
    private fun handleLoadState(status: Int?) {
        runOnUiThread {
            loadingDialog?.dismiss()
        }
        when (status) {
            1 -> {
                runOnUiThread {
                    showToastRes(R.string.loadingfailed)
                }
            }
            2 -> {
                runOnUiThread {
                    showToastRes(R.string.loadingfailed)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onTemplateDataChanged(replacer: PagImageReplacer) {
        runOnUiThread {
            loadingDialog?.dismiss()
            if (this.templateRequested) {
                replacer.layers?.let {
                    maxCount = it.size
                    binding.text.text = String.format(
                        resources.getString(R.string.chocetext),
                        1,
                        maxCount
                    )
                    selectedFiles.clear()
                    for (i in 0 until maxCount) {
                        val choiceFile = LocalFile()
                        choiceFile.needTime = replacer.layers?.get(i)?.totalDuration!!

                        selectedFiles.add(choiceFile)
                    }

                    showAdapter?.notifyDataSetChanged()

                    if (maxCount > 0) {
                        videoAdapter?.minDuration =
                            mainViewModel.fileLive.value?.layers?.get(findSelectedIndex())?.totalDuration!!
                        videoAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Template download progress goes to the plain loading dialog.
     */
    private fun onDownloadProgress(progress: Int) {
        runOnUiThread {
            loadingDialog?.updateProgress(progress)
        }
    }

    @Suppress("DEPRECATION")
    private fun onPreviewReady(status: Int?) {
        if (status != null && status == 1) {
            //准备好了 打开preview界面
            isBusy = false
            val intent =
                Intent(
                    this@ChoiceActivity, PreViewActivity::class.java
                )
            intent.putExtra("template", templateData)
            intent.putParcelableArrayListExtra("pathlist", ArrayList(selectedFiles))
            intent.putExtra("isnew", true)
            startActivityIfNeeded(intent, 1004)

            for (file in selectedFiles) {
                if (file.isVideo == true) {
                    //图库选中的是视频  时长上报
                    val videoTime =
                        "${file.duration / 1000}S"
                    AnalyticsTracker.logEvent(this, "Template_Detail", "Choosetime", videoTime)
                    lifecycleScope.launch(MainDispatchers.io()) {
                        TimeDelayer.log(
                            "Template_Detail_Choosetime_$videoTime"
                        )
                    }
                }
            }
            // The label joins the template's English title with the number of filled slots.
            AnalyticsTracker.logEvent(
                this,
                "Template_Detail",
                "Choose",
                "${templateData?.title?.translate?.en}_${getSelectedCount()}"
            )
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log(
                    "Template_Detail_Choose_${templateData?.title?.translate?.en}_${
                        getSelectedCount()
                    }"
                )
            }
        }
    }

    /**
     * Driven by PreViewViewModel.loadingFlag: true shows the cancellable progress dialog, false
     * closes it.
     */
    private fun onLoadingVisibleChanged(visible: Boolean) {
        if (visible) {
            showProProgressDialog()
        } else {
            loadingProDialog?.dismiss()
        }
    }

    /**
     * Does nothing while no progress dialog exists.
     */
    private fun onProgressChanged(progress: Int) {
        loadingProDialog?.setProgress(progress)
    }

    /**
     * The full-size viewer returns the grid position under "postion" and a flag under "ischioce".
     * Only RESULT_OK with the flag true and a position of 0 or more picks that item, through
     * onItemClick2 on the active grid.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val position = data?.getIntExtra("postion", -1)
            val isChoice = data?.getBooleanExtra("ischioce", false)
            //添加到集合返回
            if (position != null && isChoice == true) {
                if (position >= 0) { //设置值

                    if (mediaType == 0) {
                        onItemClick2(position, imageAdapter?.files?.get(position))
                    } else {
                        onItemClick2(position, videoAdapter?.files?.get(position))
                    }

                }
            }
        }
    }

    /**
     * Before the adapter is replaced, choiceNum is copied from old items to new items that have
     * the same videoPath, so count marks survive a reload. Every new item with a matching path
     * gets the mark.
     */
    private fun onFilesLoaded(files: List<LocalFile>) {
        if (mediaType == 0) {
            if (imageAdapter != null) {
                for (file in files) {
                    imageAdapter?.files?.forEach { localFile ->
                        if (file?.videoPath == localFile.videoPath) {
                            file?.choiceNum = localFile.choiceNum
                        }
                    }

                }
            }
            imageAdapter = VideoGridAdapter(this@ChoiceActivity, files)
            binding.imageRecyclerView.adapter = imageAdapter
            imageAdapter!!.setOnItemClickListener(this@ChoiceActivity)
            imageAdapter!!.notifyDataSetChanged()
            binding.videoRecyclerView.visibility = View.GONE
            binding.imageRecyclerView.visibility = View.VISIBLE
            binding.choiceVideo.setTextColor(binding.text.context.getColor(R.color.text_white2))
            binding.choiceImage.setTextColor(binding.text.context.getColor(R.color.text_white))
        } else {
            if (videoAdapter != null) {
                for (file in files) {
                    videoAdapter?.files?.forEach { localFile ->
                        if (file?.videoPath == localFile.videoPath) {
                            file?.choiceNum = localFile.choiceNum
                        }
                    }

                }
            }
            videoAdapter = VideoGridAdapter(this@ChoiceActivity, files)
            binding.videoRecyclerView.adapter = videoAdapter
            videoAdapter!!.setOnItemClickListener(this@ChoiceActivity)
            videoAdapter!!.notifyDataSetChanged()
            //重新设置最小时长
            if (maxCount > 0) {
                // minDuration is set again on the new adapter because it starts without the
                // current slot's layer value.
                videoAdapter?.minDuration =
                    mainViewModel.fileLive.value?.layers?.get(findSelectedIndex())?.totalDuration!!
                videoAdapter?.notifyDataSetChanged()
            }
            binding.videoRecyclerView.visibility = View.VISIBLE
            binding.imageRecyclerView.visibility = View.GONE
            binding.choiceVideo.setTextColor(binding.text.context.getColor(R.color.text_white))
            binding.choiceImage.setTextColor(binding.text.context.getColor(R.color.text_white2))
        }

        // An empty list hides the main layout and shows the no-data layout.
        if (files.isEmpty()) {
            binding.choiceMainlayout.visibility = View.GONE
            binding.choiceNodataLayout.visibility = View.VISIBLE
        } else {
            binding.choiceMainlayout.visibility = View.VISIBLE
            binding.choiceNodataLayout.visibility = View.GONE
        }
    }

    /**
     * Receives fileCount, which the OK button posts with the slot count.
     */
    private fun onMaxCountChanged(count: Int) {
        maxCount = count
    }

    /**
     * Gallery picks are handled in onItemClick2; this callback does nothing.
     */
    override fun onItemClick(position: Int, file: LocalFile?) {

    }
}
