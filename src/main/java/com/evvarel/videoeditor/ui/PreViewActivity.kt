/*
 * Shows a looping preview of a template composition above a horizontal strip of the user's media
 * slots, and sends each slot action to an editing or choosing screen whose result is written back
 * into the slot list. The template and slots come from the launch intent, either directly or as
 * JSON inside a HistoryData record, while the composition is shared through mainViewModel.fileLive
 * and opened there only when none exists yet. After a slot changes, refreshFileState hands the
 * composition and file to preViewViewModel, whose loading flag and progress drive a cancellable
 * dialog. Between onResume and onStop a main-looper handler polls the player every 200 ms to move
 * the seek bar and time labels. Watermark removal reads time-bounded WaterMarkFree entries from
 * SpManager and consumes one when the watermark frame is tapped, and export hands template and
 * slots to ExportActivity.
 */
package com.evvarel.videoeditor.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.adapters.PreViewShowGridAdater
import com.obvinix.function.adapters.itemdecortion.DividerGridItemDecoration
import com.obvinix.function.beans.ConFigData
import com.obvinix.function.beans.HistoryData
import com.obvinix.function.beans.LocalFile
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.beans.WaterMarkFree
import com.obvinix.function.customviews.dialogs.LoadingDialog
import com.obvinix.function.customviews.dialogs.LoadingProDialog
import com.obvinix.function.customviews.dialogs.SureToCloseDialog
import com.obvinix.function.viewmodels.MainViewModel
import com.obvinix.function.viewmodels.PreViewViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivityPreViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.PagImageReplacer
import unnamed.PrefKeys
import unnamed.SpManager
import unnamed.TimeDelayer
import unnamed.TimeFormatter

/**
 * Acts as the slot grid's action listener and as the cancel listener of the processing dialog, so
 * every slot request and every cancel lands in this activity.
 */
@SuppressLint("HandlerLeak")
class PreViewActivity : BaseVMActivity<ActivityPreViewBinding>(),
    PreViewShowGridAdater.GridActionListener, LoadingProDialog.CancelListener {
    /**
     * preview show list
     */
    private var mShowVideoModels: MutableList<LocalFile>? = null
    /**
     * Adapter over mShowVideoModels; its selected position is the slot that onEditResult,
     * onCropResult and onEditPictureResult update, since those results carry no position.
     */
    private var mPreShowAdapter: PreViewShowGridAdater? = null

    private val preViewViewModel by lazy { getActivityViewModel(PreViewViewModel::class.java) }
    /**
     * Shared view model; its fileLive may already hold an opened composition when this screen
     * starts, in which case beforeInit binds that one instead of opening the template again.
     */
    private val mainViewModel by lazy { getApplicationViewModel(MainViewModel::class.java) }
    /**
     * The composition bound to the player; its layers list is indexed by slot position when
     * seeking to a slot and when sizing the picture editor.
     */
    private var pagFile: PagImageReplacer? = null
    private var templateModel: TemplateData? = null
    /**
     * Starts true and is only ever assigned true, false or its own negation, so the `!!` in the
     * toggle listeners always has a value.
     */
    private var isPlaying: Boolean? = true
    private var proDialog: LoadingDialog? = null
    private var proCancelDialog: LoadingProDialog? = null
    /**
     * True only when this screen asked mainViewModel to open the template, until a load failure
     * is reported. The fileLive observer binds the composition to the player only in that case,
     * and onResume opens the template again only when it is false.
     */
    private var isNeedLoadData = false
    /**
     * Read from the "isnew" extra: true when slots come straight from template selection, false
     * when restored from history; it decides whether back asks for confirmation and is forwarded
     * to export.
     */
    private var isNew = false
    /**
     * Set to 1 by a tap on the watermark frame and to 2 by export.
     */
    private var touchType = 0
    //如果从首页进入，需要返回主页
    private var backDialog: SureToCloseDialog? = null


    /**
     * Registers the observers; mainViewModel callbacks are wrapped in runOnUiThread, while
     * preViewViewModel's loading flag and progress drive the cancellable dialog directly.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // Statuses 1 and 2 both count as a load failure and show a toast. Status 3 hides the
        // loading dialog without one. Each ends this screen's pending load; other values are
        // ignored.
        mainViewModel.resultStatus.observe(this) {
            when (it) {
                1 -> {
                    runOnUiThread {
                        showToastRes(R.string.loadingfailed)
                        proDialog?.dismiss()
                        isNeedLoadData = false
                    }
                }
                2 -> {
                    runOnUiThread {
                        showToastRes(R.string.loadingfailed)
                        proDialog?.dismiss()
                        isNeedLoadData = false
                    }
                }
                3 -> {
                    runOnUiThread {
                        proDialog?.dismiss()
                        isNeedLoadData = false
                    }
                }
            }
        }
        // Any emission closes the loading dialog, but the composition is bound and played only
        // when this screen asked for the load; otherwise an update made for another screen is not
        // attached here.
        mainViewModel.fileLive.observe(this) {
            runOnUiThread {
                proDialog?.dismiss()
                if (isNeedLoadData) {
                    pagFile = mainViewModel.fileLive.value
                    binding.previewPre.setComposition(pagFile)
                    binding.previewPre.setRepeatCount(-1)
                    binding.previewPre.play()
                }
            }
        }
        // Template-open progress goes to the plain loading dialog only if that dialog has been
        // created.
        mainViewModel.progress.observe(this) {
            runOnUiThread {
                proDialog?.let { it1 ->
                    it1.updateProgress(it)
                }
            }
        }
        // While preViewViewModel processes a slot file the progress dialog is shown with its
        // cancel button hidden; false closes it.
        preViewViewModel.loadingFlag.observe(this) {
            if (it) {
                showCancelDialog()
                proCancelDialog?.setCancelVisible(false)
            } else {
                proCancelDialog?.dismiss()
            }
        }
        preViewViewModel.progressValue.observe(this) {
            proCancelDialog?.setProgress(it)
        }
    }

    /**
     * Restores template and slot list: a new project passes them as parcelables, a history record
     * as JSON strings parsed with the type tokens.
     */
    override fun beforeInit(savedInstanceState: Bundle?) {
        isNew = intent.getBooleanExtra("isnew", false)
        if (isNew) {
            templateModel = intent.getParcelableExtra("template")
            mShowVideoModels = intent.getParcelableArrayListExtra("pathlist")
        } else {
            val hisData = intent.getParcelableExtra<HistoryData>("data")
            // Without a HistoryData extra both values end up null, since Gson returns null for a
            // null JSON string.
            templateModel = Gson().fromJson(hisData?.templateData, TemplateTypeToken().type)
            mShowVideoModels = Gson().fromJson(hisData?.showList, LocalFileListTypeToken().type)
        }
        // A composition already in fileLive is bound and played at once; otherwise the template is
        // opened, the loading dialog shown, and the load marked as this screen's so the fileLive
        // observer binds it.
        if (mainViewModel.fileLive.value == null || mainViewModel.fileLive.value?.composition == null) {
            mainViewModel.openTemplate(templateModel, this)
            showProDialog()
            isNeedLoadData = true
        } else {
            pagFile = mainViewModel.fileLive.value
            binding.previewPre.setComposition(pagFile)
            binding.previewPre.setRepeatCount(-1)
            binding.previewPre.play()
            isNeedLoadData = false
        }
    }

    /**
     * Sets up the slot strip, the play controls, the export, watermark and back buttons, and
     * resizes the preview area to the template's aspect once the layout is measured.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.editRecyclerview.layoutManager = linearLayoutManager
        binding.editRecyclerview.setHasFixedSize(true)
        binding.editRecyclerview.addItemDecoration(
            DividerGridItemDecoration(
                this
            )
        )
        mPreShowAdapter = PreViewShowGridAdater(
            this,
            mShowVideoModels
        )
        binding.editRecyclerview.adapter = mPreShowAdapter
        mPreShowAdapter?.setOnItemClickListener(this)
        if (isPlaying == true) {
            binding.previewPlayBtn.setImageResource(R.mipmap.seek_bar_pasue)
        } else {
            binding.previewPlayBtn.setImageResource(R.mipmap.seek_bar_play)
        }
        // Posted with no delay, so the first slot is refreshed with the whole list as payload
        // after initView has returned.
        binding.previewPre.postDelayed({ mShowVideoModels?.let { mPreShowAdapter?.notifyItemChanged(0, it) } }, 0)
        binding.previewPlayBtn.setOnClickListener {
            // Toggles play state; the pause icon shows while playing and the play icon while
            // paused.
            isPlaying = !isPlaying!!
            if (isPlaying == true) {
                binding.previewPlayBtn.setImageResource(R.mipmap.seek_bar_pasue)
                binding.previewPre.play()
            } else {
                binding.previewPlayBtn.setImageResource(R.mipmap.seek_bar_play)
                binding.previewPre.pause()
            }
        }
        binding.previewTimeSeek.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Only user drags move the player, mapping progress/100 onto its 0–1 range, e.g. 50
            // gives 0.5; updatePlayerProgress maps back with max * pos, which agrees when max is
            // 100.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.previewPre.setProgress(progress / 100.0)
                }
            }

            // Dragging pauses playback and shows the play icon; releasing always restarts
            // playback, even if the user had paused before the drag.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.previewPre.pauseInternal(true)
                isPlaying = false
                binding.previewPlayBtn.setImageResource(R.mipmap.seek_bar_play)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.previewPre.startPlayback(true)
                binding.previewPlayBtn.setImageResource(R.mipmap.seek_bar_pasue)
                isPlaying = true
            }
        })
        binding.previewPre.setOnClickListener {
            // Same toggle as the play button, so tapping the preview itself also pauses and
            // resumes.
            isPlaying = !isPlaying!!
            if (isPlaying == true) {
                binding.previewPlayBtn.setImageResource(R.mipmap.seek_bar_pasue)
                binding.previewPre.play()
            } else {
                binding.previewPlayBtn.setImageResource(R.mipmap.seek_bar_play)
                binding.previewPre.pause()
            }
        }
        // Export is refused while any slot is marked lost: the toast appears once and the listener
        // returns before exporting or logging.
        binding.previewExportBtn.setOnClickListener {
            mShowVideoModels?.forEach {
                if (it.islost) {
                    showToastRes(R.string.lostdata)
                    return@setOnClickListener
                }
            }
            touchType = 2
            startExport()
            templateModel?.let {
                AnalyticsTracker.logEvent(
                    this@PreViewActivity,
                    "Template_Detail",
                    "Export",
                    "${it.title?.translate?.en}_0"
                )
                lifecycleScope.launch(Dispatchers.Default) {
                    TimeDelayer.log("Template_Detail_Export_${it.title?.translate?.en}_0")
                }
            }
        }
        // A tap consumes a watermark entry only when preCloseImg is visible, which onResume sets
        // from hasWaterMarkFree.
        binding.preWaterFrame.setOnClickListener {
            touchType = 1
            if (binding.preCloseImg.visibility == View.VISIBLE) {
                checkAndShowWatermark()
            }
        }
        // New projects ask for confirmation before leaving; history projects close at once.
        binding.previewBackBtn.setOnClickListener {
            if (isNew) {
                showBackDialog()
            } else {
                finish()
            }
        }
        binding.previewPre.markResetOnStart()
        // Posted so preLayout has its measured size before the preview area is resized.
        binding.preLayout.post {
            // Ratio is the template's height over width; it stays 16/9 only when a side is 0 and
            // becomes null when a side is missing.
            var ratio: Float? = 16 / 9f
            if (templateModel?.height != 0 && templateModel?.width != 0 ) {
                ratio = if (templateModel?.width != null && templateModel?.height != null) {
                    templateModel!!.height!! / (templateModel!!.width!! * 1.0f)
                } else {
                    null
                }
            }
            // Square templates with non-zero sides take the current layout width for both sides;
            // two null sides also compare equal and take this branch.
            if (templateModel?.height == templateModel?.width && (templateModel?.height != 0 && templateModel?.width != 0)) {
                val widthForWidth = binding.preLayout.width
                var layoutParams: ViewGroup.LayoutParams = binding.preLayout.layoutParams
                layoutParams.width = widthForWidth
                layoutParams.height = widthForWidth
                binding.preLayout.layoutParams = layoutParams
                binding.previewPre.layoutParams.width = widthForWidth
                binding.previewPre.layoutParams.height = widthForWidth
            } else {
                // Other shapes keep the layout height and derive the width: a 1080×1920 template
                // gives ratio 1920/1080 ≈ 1.78, so an 800 px tall layout becomes 450 px wide and
                // the player 449 px; a null ratio leaves the sizes unchanged.
                val defaultHeight = binding.preLayout.height
                val defaultWidth = (ratio?.let { defaultHeight / it } )
                if (defaultWidth != null) {
                    var layoutParams: ViewGroup.LayoutParams = binding.preLayout.layoutParams
                    layoutParams.width = defaultWidth.toInt()
                    binding.preLayout.layoutParams = layoutParams
                    binding.previewPre.layoutParams.width = defaultWidth.toInt() - 1
                    binding.previewPre.layoutParams.height = defaultHeight

                }
            }
        }

    }

    /**
     * Pauses and seeks to where this slot's layer starts, showing the play icon; position indexes
     * pagFile.layers directly.
     */
    override fun onAddRequested(position: Int, file: LocalFile?) {
        binding.previewPre.pause()
        val seekTo = pagFile?.layers?.get(position)?.startFraction
        seekTo?.let {
            binding.previewPre.setProgress(seekTo.toDouble())
            isPlaying = false
            binding.previewPlayBtn.setImageResource(R.mipmap.seek_bar_play)
        }
    }

    /**
     * Flushes the player, then passes the template, a fresh ArrayList copy of the slots, the new
     * flag and the history id if there is one to ExportActivity.
     */
    fun startExport() {
        binding.previewPre.flush()

        val intentExport = Intent(this, ExportActivity::class.java)
        intentExport.putExtra("template", templateModel)
        val list = mShowVideoModels as ArrayList<LocalFile>?
        intentExport.putParcelableArrayListExtra("pathlist", list?.let { ArrayList(it) })
        val data = intent.getParcelableExtra<HistoryData>("data")
        intentExport.putExtra("isnew", isNew)
        if (data != null) {
            intentExport.putExtra("his_id", data.id)
        }
        startActivityIfNeeded(intentExport, 1007)
    }

    /**
     * Opens AgainChoiceActivity with choiceType 0 for this slot; the "postion" key it sends is the
     * one onReplaceResult reads back, and supportType is sent only when the parsed config says 1.
     */
    override fun onReplaceRequested(position: Int, file: LocalFile?) {
        val intent = Intent(this, AgainChoiceActivity::class.java)
        val list = mShowVideoModels as ArrayList<LocalFile>?
        intent.putParcelableArrayListExtra("pathlist", list?.let { ArrayList(it) })
        intent.putExtra("choiceType", 0)
        intent.putExtra("postion", position)
        val configData = if (templateModel?.config != null) Gson().fromJson<ConFigData>(
            templateModel?.config,
            ConFigReadToken().type
        ) else null
        if (configData != null && configData.supportType == 1) {
            intent.putExtra("supportType", configData.supportType)
        }
        startForRepaceResult.launch(intent)
        AnalyticsTracker.logEvent(
            this,
            "Template_Detail",
            "Replace",
            "1"
        )
        lifecycleScope.launch(Dispatchers.Default) {
            TimeDelayer.log("Template_Detail_Replace 1")
        }
    }


    /**
     * The launchers are property initialisers, so they are registered before the activity starts,
     * as the result API requires. This one serves startEditPicture, and its results go to
     * onEditPictureResult.
     */
    private val startForEditPictureResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onEditPictureResult(result)
        }

    /**
     * Serves onCutRequested; its results go to onCropResult.
     */
    private val startForEditVideo =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onCropResult(result)
        }

    /**
     * Serves both onReplaceRequested and onVideoReplaceRequested; results go to onReplaceResult.
     */
    private val startForRepaceResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onReplaceResult(result)
        }


    /**
     * Read-only check: true when any stored entry's window holds the current time with both bounds
     * inclusive, e.g. start 1000, end 2000, now 2000 gives true; a null list gives false.
     */
    fun hasWaterMarkFree(): Boolean {
        val rsMarkInfoStr =
            SpManager.getInstance()?.getString(PrefKeys.waterMarkKey(), "")
        var tempList =
            Gson().fromJson<List<WaterMarkFree>>(rsMarkInfoStr, WaterMarkListTypeToken().type)
        val currTime = System.currentTimeMillis()
        tempList?.let {
            for (free in tempList) {
                val startTime = free.startTime!!
                val endTime = free.endtTime!!
                if (currTime <= endTime && startTime <= currTime) {
                   return true
                }
            }
            return false
        }
        return false
    }


    /**
     * 检测是否存在可用的水印去除券并在必要时执行业务逻辑。
     *
     * @return 返回当前操作是否成功，成功表示检测到了可用券并处理完毕。
     */
    fun checkAndShowWatermark(): Boolean {
        // 从首选项管理器获取存储的水印移除券信息字符串
        val rsMarkInfoStr =
            SpManager.getInstance()?.getString(PrefKeys.waterMarkKey(), "")
        // 将JSON字符串转换为WaterMarkFree对象列表
        var tempList =
            Gson().fromJson<MutableList<WaterMarkFree>>(rsMarkInfoStr, WaterMarkReadToken().type)
        // Only the first entry valid now is used: the frame is hidden, FIST_WATER_FLAG set false
        // so onResume keeps it hidden, and the remaining list saved back, so each entry removes
        // the watermark once.
        val currTime = System.currentTimeMillis()
        if (tempList != null) {
            for (free in tempList) {
                val startTime = free.startTime!!
                val endTime = free.endtTime!!
                if (currTime <= endTime && startTime <= currTime) {
                    binding.preWaterFrame.visibility = View.GONE
                    SpManager.getInstance()?.putBoolean("FIST_WATER_FLAG", false)
                    PrefKeys.setWatermarkRemoved(true)
                    // The removal inside the for loop is followed directly by return, so the
                    // iterator is never advanced after the list changes.
                    tempList.remove(free)
                    SpManager.getInstance()?.putString(PrefKeys.waterMarkKey(), Gson().toJson(tempList))
                    AnalyticsTracker.logEvent(
                        this,
                        "Template_Detail",
                        "Watermark",
                        "1"
                    )

                    lifecycleScope.launch(Dispatchers.Default) {
                        TimeDelayer.log("Template_Detail_Watermark 1")
                    }
                    return true
                }
            }
        }
        // With no valid entry the flag goes back to true, so onResume shows the watermark frame
        // again.
        SpManager.getInstance()?.putBoolean("FIST_WATER_FLAG", true)
        return false
    }

    /**
     * 编辑完成以后，回调刷新数据
     *
     * @param result
     */
    fun onEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // The slot comes from the adapter's selection; the matting output replaces both the
            // original and current path of that slot.
            val position = mPreShowAdapter?.getSelectedPosition()
            val path = intent?.getStringExtra("outputpath")
            if (path != null) {
                if (position != null) {
                    mShowVideoModels?.get(position)?.videoPathOld = path
                    mShowVideoModels?.get(position)?.videoPath = path
                }
                // After 200 ms the slot is redrawn and refreshFileState pushes the new file into
                // the composition.
                binding.editRecyclerview.postDelayed(
                    {
                        position?.let {
                            mPreShowAdapter?.notifyItemChanged(it)
                            refreshFileState(it)
                        }
                    },
                    200
                )
            }
        }
    }


    /**
     * 编辑完成以后，回调刷新数据
     *
     * @param result
     */
    fun onCropResult(result: ActivityResult) {
        // Reads the trim start, crop points and output path from the video editor; only
        // videoPathOld changes here, videoPath stays as it was.
        val intent = result.data
        val position = mPreShowAdapter?.getSelectedPosition()
        val startTime = intent?.getLongExtra("start", 0)
        val rectPointPara = intent?.getParcelableArrayExtra("cropPoints")
        val path = intent?.getStringExtra("outputpath")
        if (rectPointPara != null) {
            // Each Parcelable in the array is cast to Point to rebuild the crop corners.
            val points = Array(rectPointPara.size) { i -> rectPointPara[i] as Point }
            if (path != null) {
                if (position != null) {
                    mShowVideoModels?.get(position)?.videoPathOld = path
                    // A non-null rectPointPara implies a non-null intent, and getLongExtra then
                    // defaults to 0, so startTime has a value here.
                    mShowVideoModels?.get(position)?.cropStartTime = startTime!!
                    mShowVideoModels?.get(position)?.cropPoints = points
                }
                binding.editRecyclerview.postDelayed(
                    {
                        position?.let {
                            mPreShowAdapter?.notifyItemChanged(it)
                            refreshFileState(it)
                        }
                    },
                    200
                )
            }
        }
    }


    /**
     * 编辑完成以后，回调刷新数据
     *
     * @param result
     */
    fun onEditPictureResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val position = mPreShowAdapter?.getSelectedPosition()
            val path = intent?.getStringExtra("outputpath")
            if (path != null) {
                if (position != null) {
                    // Only videoPath changes, so videoPathOld keeps the file from before the
                    // picture edit.
                    mShowVideoModels?.get(position)?.videoPath = path
                }
                binding.editRecyclerview.postDelayed(
                    {
                        position?.let {
                            mPreShowAdapter?.notifyItemChanged(it)
                            refreshFileState(it)
                        }
                    },
                    200
                )
            }
            // Afterwards playback resumes from the layer's preStartFraction with the pause icon
            // shown.
            if (position != null && pagFile?.layers?.get(position)?.preStartFraction != null) {
                val seekTo = pagFile?.layers?.get(position)?.preStartFraction
                seekTo?.let {
                    binding.previewPre.setProgress(seekTo.toDouble())
                    isPlaying = true
                    binding.previewPlayBtn.setImageResource(R.mipmap.seek_bar_pasue)
                    binding.previewPre.play()
                }
            }
        }
    }

    /**
     * Serves onAimRequested; its results go to onEditResult.
     */
    private val startForAiMattResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onEditResult(result)
        }


    fun onReplaceResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // The slot is taken from the result's "postion" extra, not from the adapter selection.
            val position = intent?.getIntExtra("postion", -1)
            val localFile = intent?.getParcelableExtra<LocalFile>("value")
            if (localFile != null) {
                if (position != null) {
                    // The whole LocalFile is swapped, unlike the edit results, which only change
                    // paths.
                    mShowVideoModels?.set(position, localFile)
                }
                binding.editRecyclerview.postDelayed(
                    {
                        position?.let {
                            mPreShowAdapter?.notifyItemChanged(it)
                            refreshFileState(it)
                        }
                    },
                    200
                )
            }
            // Playback then resumes from that layer's preStartFraction.
            if (position != null && pagFile?.layers?.get(position)?.preStartFraction != null) {
                val seekTo = pagFile?.layers?.get(position)?.preStartFraction
                seekTo?.let {
                    binding.previewPre.setProgress(seekTo.toDouble())
                    isPlaying = true
                    binding.previewPlayBtn.setImageResource(R.mipmap.seek_bar_pasue)
                    binding.previewPre.play()
                }
            }
            // Replace_ok is logged only for a successful result with a template set.
            if (templateModel != null) {
                AnalyticsTracker.logEvent(
                    this@PreViewActivity,
                    "Template_Detail",
                    "Replace_ok",
                    "1"
                )
                lifecycleScope.launch(Dispatchers.Default) {
                    TimeDelayer.log("Template_Detail_Replace_ok_1")
                }
            }
        }
    }

    /**
     * The editor's rect spans the full target size, which onAdjustRequested takes from the slot's
     * layer.
     */
    fun startEditPicture(bitmapPath: String, pathNew: String, width: Int, height: Int) {
        val editIntent = Intent(this, EditPictureActivity::class.java)
        editIntent.putExtra("bitmappath", bitmapPath)
        editIntent.putExtra("outputpath", pathNew)
        editIntent.putExtra("rect", Rect(0, 0, width, height))
        startForEditPictureResult.launch(editIntent)
    }

    /**
     * Does nothing while no composition is bound or the slot is null; progress of the work arrives
     * through preViewViewModel's loading flag and progress value.
     */
    fun refreshFileState(position: Int) {
        var localFile = mShowVideoModels?.get(position)
        val composition = pagFile
        if (composition != null && localFile != null) {
            preViewViewModel.processFile(composition, localFile, position)
        }
    }

    /**
     * Reuses one dialog instance; an already added dialog is dismissed first so show does not add
     * it twice.
     */
    fun showCancelDialog() {
        if (proCancelDialog == null) {
            proCancelDialog = LoadingProDialog().apply {
            }
        }
        if (proCancelDialog?.isAdded == true) {
            proCancelDialog?.dismiss()
        }
        proCancelDialog?.listener = this
        proCancelDialog?.show(supportFragmentManager, "loadingcancel")
    }
    /**
     * Same reuse pattern as showCancelDialog, for the template-open dialog.
     */
    fun showProDialog() {
        if (proDialog == null) {
            proDialog = LoadingDialog().apply {
            }
        }
        if (proDialog?.isAdded == true) {
            proDialog?.dismiss()
        }
        proDialog?.show(supportFragmentManager, "loading")
    }
    /**
     * Confirming returns to TemplateActivity with CLEAR_TOP and SINGLE_TOP and finishes this
     * screen; cancelling only closes the dialog.
     */
    fun showBackDialog() {
        if (backDialog == null) {
            backDialog = SureToCloseDialog().apply {
            }
            backDialog?.setMyBtnClickListener(object : SureToCloseDialog.ConfirmListener {
                override fun onConfirm() {
                    backDialog?.dismiss()
                    // Back to the template screen below in the task, as it was left.
                    val intent = Intent(this@PreViewActivity, TemplateActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                    finish()
                }

                override fun onCancel() {
                    backDialog?.dismiss()
                }
            })
        }
        if (backDialog?.isAdded == true) {
            backDialog?.dismiss()
        }
        backDialog?.show(supportFragmentManager, "suertoclose")
    }

    /**
     * Lost files are refused with a toast; otherwise the file goes to AiMattMainActivity and the
     * result returns through onEditResult.
     */
    override fun onAimRequested(position: Int, file: LocalFile?) {
        if (file?.islost == true) {
            showToastRes(R.string.lostdata)
            return
        }
        // Built by plain concatenation: cache path "/c", position 2 and name "a.jpg" give
        // "/c2mattinga.jpg", so matting and adjust outputs of one slot differ.
        val pathNew: String = "${externalCacheDir!!.path}${position}matting${file?.videoName}"
        val intent = Intent(this, AiMattMainActivity::class.java).apply {
            file?.videoPath?.run { putExtra("bitmappath", this) }
            putExtra("outputPath", pathNew)
        }
        startForAiMattResult.launch(intent)
        AnalyticsTracker.logEvent(
            this@PreViewActivity,
            "Template_Detail",
            "BackgroundRemove",
            "1"
        )
        lifecycleScope.launch(Dispatchers.Default) {
            TimeDelayer.log("Template_Detail_BackgroundRemove1")
        }
    }

    override fun onAdjustRequested(position: Int, file: LocalFile?) {
        if (file?.islost == true) {
            showToastRes(R.string.lostdata)
            return
        }
        // Same naming without "matting": cache path "/c", position 2 and "a.jpg" give "/c2a.jpg".
        val pathNew: String = "${externalCacheDir!!.path}${position}${file?.videoName}"
        // The editor opens only for a position inside the layer list, sized to that layer, so
        // not while no composition is loaded.
        if (position < (pagFile?.layers?.size ?: 0)) {
            val layer = pagFile?.layers?.get(position)
            if (layer != null) {
                file?.run { file.videoPath?.let {
                    startEditPicture(
                        it,
                        pathNew, layer.width, layer.height) } }
            }
        }
        // The Edit event is logged whether or not the editor opened.
        AnalyticsTracker.logEvent(
            this@PreViewActivity,
            "Template_Detail",
            "Edit",
            "1"
        )
        lifecycleScope.launch(Dispatchers.Default) {
            TimeDelayer.log("Template_Detail_Edit_1")
        }
    }

    /**
     * Matches the back button: new projects ask first, history projects close.
     */
    override fun onBackPressed() {
        if (isNew) {
            showBackDialog()
        } else {
            finish()
        }
    }

    /**
     * Restarts the progress loop that onStop cancels and redraws all slots. It also reopens the
     * template if the shared composition is gone and no load of this screen is pending.
     */
    override fun onResume() {
        super.onResume()
        val size = mShowVideoModels?.size ?: 0
        handler.sendEmptyMessage(UPDATE_PROGRESS)
        mPreShowAdapter?.notifyItemRangeChanged(0, size)
        // FIST_WATER_FLAG defaults to true, so the watermark frame shows until
        // checkAndShowWatermark consumes an entry.
        val firstEnter = SpManager.getInstance()?.getBoolean("FIST_WATER_FLAG", true)
        firstEnter?.let {
            if (it) {
                binding.preWaterFrame.visibility = View.VISIBLE
            } else {
                binding.preWaterFrame.visibility = View.GONE
            }
        }
       if (!isNeedLoadData && (mainViewModel.fileLive.value == null || mainViewModel.fileLive.value?.composition == null)) {
            mainViewModel.openTemplate(templateModel, this)
            showProDialog()
            isNeedLoadData = true
        }

        // preCloseImg, which gates the watermark frame's click, is shown only while some stored
        // entry is valid now.
        if (hasWaterMarkFree()) {
            binding.preCloseImg.visibility = View.VISIBLE
        } else {
            binding.preCloseImg.visibility = View.GONE
        }
    }


    /**
     * Runs on the main looper, so updatePlayerProgress touches views on the UI thread; every
     * message is reported as handled.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == UPDATE_PROGRESS) {
            updatePlayerProgress()
        }
        true
    }

    override fun onStop() {
        super.onStop()
        // Removing all messages ends the polling loop while the screen is not visible.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Mirrors player progress onto the seek bar and the elapsed and total labels, then schedules
     * its next run.
     */
    fun updatePlayerProgress() {
        //循环检测进度信息
        val pos = binding.previewPre.getProgress()
        //设置底部滑动seek
        binding.previewTimeSeek.setProgress((binding.previewTimeSeek.max * pos).toInt())
        //转换时间格式
        val progressTime = (binding.previewPre.getDuration() / (1000 * 1000) * pos).toLong()
        // Duration divided by 1,000,000 is the total handed to TimeFormatter, and the elapsed
        // value scales it by pos: duration 12,000,000 at pos 0.25 gives total 12 and elapsed 3.
        val totalTime = binding.previewPre.getDuration() / (1000 * 1000)
        binding.previewTimeStart.text = TimeFormatter.format(progressTime)
        binding.previewTimeEnd.text = TimeFormatter.format(totalTime)
        // Re-posts itself every 200 ms until onStop clears pending messages.
        handler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 200)
    }

    /**
     * Cancel button of the processing dialog: calls cancel on the object held in fileLive, then
     * closes the dialog.
     */
    override fun onCancel() {
        mainViewModel.fileLive.value?.cancel()
        proCancelDialog?.dismiss()
    }

    override fun onCutRequested(position: Int, file: LocalFile?) {
        if (file?.islost == true) {
            showToastRes(R.string.lostdata)
            return
        }
        if (file?.isVideo == true) {
            // Finds the layer by matching editableIndex to the file's editindex, taking the last
            // match rather than indexing by position; with no match nothing opens.
            val layer = mainViewModel.fileLive.value?.layers?.lastOrNull { it.editableIndex == file.editindex }
            if (layer != null) {
                val intent = Intent(this, TempleVideEditActivity::class.java).apply {
                    putExtra("dur", layer.totalDuration)
                    putExtra("width", layer.width)
                    putExtra("height", layer.height)
                    putExtra("inPutPath", file.videoPath)
                    putExtra("frameRate", layer.frameRate)
                    putExtra("alltime", file.duration)
                    putExtra("start", file.cropStartTime)
                    putExtra("cropPoints", file.cropPoints)
                }
                startForEditVideo.launch(intent)
            }
        }
        // Logged for every request, including images and unmatched layers that open no editor.
        AnalyticsTracker.logEvent(this, "Template_Detail", "Cut", "1")
        lifecycleScope.launch(Dispatchers.Default) {
            TimeDelayer.log("Template_Detail_Cut_1")
        }
    }
    /**
     * Like onReplaceRequested but with choiceType 1 and ConFigTypeToken; the result also arrives
     * in onReplaceResult.
     */
    override fun onVideoReplaceRequested(position: Int, file: LocalFile?) {
        val intent = Intent(this, AgainChoiceActivity::class.java).apply {
            val list = mShowVideoModels as ArrayList<LocalFile>?
            putParcelableArrayListExtra("pathlist", list?.let { ArrayList(it) })
            putExtra("choiceType", 1)
            putExtra("postion", position)
            val configData = if (templateModel?.config != null) Gson().fromJson<ConFigData>(
                templateModel?.config,
                ConFigTypeToken().type
            ) else null
            if (configData != null && configData.supportType == 1) {
                putExtra("supportType", configData.supportType)
            }
        }
        startForRepaceResult.launch(intent)
        AnalyticsTracker.logEvent(
            this,
            "Template_Detail",
            "Replace",
            "1"
        )
        lifecycleScope.launch(Dispatchers.Default) {
            TimeDelayer.log("Template_Detail_Replace 1")
        }
    }

    companion object {
        /**
         * Message code of the polling loop; the handler ignores any other code.
         */
        private const val UPDATE_PROGRESS = 0
    }

}
