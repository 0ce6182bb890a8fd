/*
 * Lets the user pick a start point and a crop frame for a video, then exports that clip and
 * returns it as the activity result. Intent extras supply the input path, output size, clip
 * length, frame rate, total length, the previous start and the previous crop points. An ExoPlayer
 * draws the preview onto the GL gesture view once the video view has been sized. The thumbnail
 * strip's scroll progress picks the start time, and a repeating main-thread handler moves the time
 * marker and loops playback inside the clip. OK releases the player, opens the progress dialog
 * through exportFinishedLiveData and, 200 ms later, turns the crop points into a Transform for the
 * view model's export; cancelling the dialog rebuilds the player.
 */
package com.evvarel.videoeditor.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.customviews.dialogs.LoadingProDialog
import com.obvinix.function.customviews.videoplayer.AwesomeVideoView
import com.obvinix.function.customviews.videoplayer.GLGestureView
import com.obvinix.function.customviews.videoplayer.SimpleCropView
import com.obvinix.function.customviews.videoplayer.TumbScorllView
import com.obvinix.function.viewmodels.VideoEditViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivityTempleVideEditBinding
import com.dalnonia.editor.Transform
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.MainDispatchers
import unnamed.StringUtils
import unnamed.ThumbnailExtractor
import unnamed.TimeDelayer

/**
 * Implements LoadingProDialog.CancelListener because showLoadingDialog registers this activity on
 * the dialog, so cancelling the export lands in onCancel.
 */
class TempleVideEditActivity : BaseVMActivity<ActivityTempleVideEditBinding>(),LoadingProDialog.CancelListener{
    companion object {
    }

    private var glSizeChangeListener: GLGestureView.SizeChangeListener? = null


    private var sizeChangeListener: AwesomeVideoView.SizeChangeListener? = null

    //预览区
    private var player: SimpleExoPlayer? = null

    private var mediaSource: MediaSource? = null


    private var inputUri: Uri? = null
    /**
     * Clip length. It is divided by 1,000,000 for the seconds label and by 1000 wherever it is
     * compared with totalTime or player positions.
     */
    private var duration: Long = 0
    /**
     * Full video length in the same units as player positions and the returned "start" extra.
     */
    private var totalTime: Long = 0
    private var frameRate: Int = 0
    /**
     * The width and height defaults are replaced in initView by the "width" and "height" extras;
     * their ratio sets the crop box height in exportVideo.
     */
    private var outputWidth = 720
    private var outputHeight = 1280
    private var inputPath = ""

    private var outputPath = ""

    /**
     * Display-oriented size from readVideoSize, which has width and height already swapped for 90
     * and 270 degree rotations.
     */
    private var videoSize: Size? = null

    //裁剪参数
    private var translateX: Float = 0f
    private var translateY: Float = 0f
    private var scale: Float = 0f
    /**
     * Set as a side effect of readVideoSize and passed to every extractFrames call.
     */
    private var rotation: Int = 0

    private var loadingDialog: LoadingProDialog? = null

    //全局管理
    private val viewModel by lazy {
        getActivityViewModel(VideoEditViewModel::class.java)
    }

    /**
     * Reads width, height and rotation with MediaMetadataRetriever; each !! throws if the file
     * lacks that metadata. For example, a 1920x1080 stream with rotation 90 returns Size(1080,
     * 1920).
     */
    private fun readVideoSize(strPath: String): Size {
        val metadataRetriever = MediaMetadataRetriever()
        metadataRetriever.setDataSource(
            strPath
        )
        val width: Int =
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                .toInt()
        val height: Int =
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                .toInt()
        rotation =
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)!!
                .toInt()
        metadataRetriever.release()
        return if (rotation == 90 || rotation == 270) {
            Size(height, width)
        } else {
            Size(width, height)
        }

    }

    override fun initData() {
        //观察视频导出状态
        viewModel.statusLiveData.observe(this) {
            // Status 1 means the export succeeded and 3 means it failed; any other value is
            // ignored here.
            if (it != null && it == 1) {


                runOnUiThread {

                    // Uses the same formula as exportVideo, so the returned start matches the
                    // exported clip as long as the strip has not moved since then.
                    val start = (totalTime * binding.tumbListView.progress).toLong()


                    val cropPoints: Array<Point> = binding.awesomeVideoView.simpleCropView.points
                    val resultIntent = Intent()
                    resultIntent.putExtra("outputpath", outputPath)
                    resultIntent.putExtra("start", start)
                    resultIntent.putExtra("cropPoints", cropPoints)

                    setResult(RESULT_OK, resultIntent)
                    dismissLoading()
                    finish()

                }

            } else if (it == 3) {
                showToastRes(R.string.fail)
            }

        }
        //缩略图加载完成

        viewModel.thumbnailsLiveData.observe(this) {
            binding.tumbListView.mSrcList = it
            binding.tumbListView.refreshThumbs()
        }

        //观察导出开始通知
        viewModel.exportFinishedLiveData.observe(this) {
            // The OK button posts true, which opens the dialog; false only dismisses it.
            if (it) {
                showLoadingDialog()

            } else {
                loadingDialog?.dismiss()
            }

        }

        //导出进度监控
        viewModel.progressLiveData.observe(this) { progress ->
            loadingDialog?.setProgress(progress)

        }

    }


    /**
     * 初始化播放器
     */
    private fun setupPlayer() {

        // An existing player is reused. The OK button nulls the field, so onCancel gets a fresh
        // player.
        if (player == null) {
            player = SimpleExoPlayer.Builder(this).build()
        }
        val startTime = intent.getLongExtra("start", 0)
        val videoView = binding.awesomeVideoView.glGestureView
        val surface = videoView.surface
        mediaSource = inputUri?.let {
            createMediaSource(it)
        }
        player?.setPlayWhenReady(true)
        playEnable = true

        // Throws if inputUri is null, so initView must have set it first.
        player?.setMediaSource(mediaSource!!)
        player?.prepare()
        player?.setVideoSurfaceView(videoView)
        player?.setVideoSurface(surface)
        // Window 0, at the intent's "start" value. This runs again after every size change, so a
        // resize sends playback back to that point.
        player?.seekTo(0, startTime)
        // 0 turns ExoPlayer repeat off; updateTimeLine does the looping within the clip instead.
        player?.setRepeatMode(0)


    }

    /**
     * 显示导出进度弹窗
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingProDialog()
        }
        // Dismissing first keeps the single reused dialog from being shown while it is already
        // added.
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog?.listener = this
        loadingDialog?.show(supportFragmentManager, "loadingcancel")

    }

    /**
     * 导出视频
     */
    private fun exportVideo() {


        // For example, 720x1280 gives 0.5625.
        val widthBYHeight = outputWidth.toFloat() / outputHeight

        val cropPoints =
            binding.awesomeVideoView.simpleCropView.points

        // Only the x span of the first two points is read; the box height is derived from the
        // output aspect ratio rather than from the points.
        val widthOfActCrop = (cropPoints?.get(1)!!.x - cropPoints[0]!!.x).toFloat()
        //裁剪框宽


        val heightOfActCrop = widthOfActCrop / widthBYHeight
        //裁剪框高

        val startX = cropPoints[0]!!.x + widthOfActCrop / 2
        val startY = cropPoints[0]!!.y + heightOfActCrop / 2
        val centerX = binding.awesomeVideoView.glGestureView.width / 2
        val centerY = binding.awesomeVideoView.glGestureView.height / 2
        val xDis = (centerX - startX).toFloat()

        val yDis = (centerY - startY).toFloat()


        // Offsets from the view center to the box center, normalised by half the box size. For
        // example, view width 1080 (centerX 540) and points at x 100 and 500 give box width 400
        // and center 300, so xDis is 240 and translateX is 240*2/400 = 1.2.
        translateX = xDis * 2 / widthOfActCrop
        translateY = (yDis * 2 / heightOfActCrop)

        // The crop view's horizontal scaling is used as the single uniform scale.
        scale = binding.awesomeVideoView.simpleCropView.myScalingX

        val myTransform = Transform()
        myTransform.setRotate(0f)
        myTransform.setTranslateX(translateX)
        myTransform.setTranslateY(translateY)
        myTransform.setScale(scale)
        myTransform.setScaleFillMode(2)
        myTransform.setVideoWidth(videoSize?.width!!)
        myTransform.setVideoHeight(videoSize?.height!!)

        // 输出文件路径
        outputPath = externalCacheDir!!.path + "/" + System.currentTimeMillis() +
                resources.getString(R.string.app_name) + ".MP4"


        // For example, totalTime 60000 with progress 0.9 gives start 54000. A duration of
        // 10,000,000 makes endTime 64000, which is clamped to 60000.
        val start = (totalTime * binding.tumbListView.progress).toLong()

        // The end time is start plus the clip length, with duration 1000 times finer than
        // totalTime, then clamped to totalTime.
        var endTime = duration / 1000 + start
        endTime = if (endTime >= totalTime) totalTime else endTime
        viewModel.exportVideo(
            start,
            endTime,
            totalTime,
            outputWidth,
            outputHeight, inputPath,
            outputPath, frameRate,
            this, myTransform
        )


    }

    //设置控制条位置

    fun updateTimeLine() {
        // Runs every 30 ms through the handler and does nothing while the player is absent or
        // paused.
        if (player != null && player!!.isPlaying) {
            val currentPosition = player!!.getCurrentPosition()
            val progress = binding.tumbListView.progress
            val startTime: Long = (totalTime * progress).toLong()
            //需要裁剪的开始时间
            val endTime: Long = startTime + duration / 1000

            // Reaching the clip end seeks back to the clip start, so the preview loops over the
            // selected range only.
            if (currentPosition >= endTime) {
                player!!.seekTo(startTime)
            }

            val offset = currentPosition - startTime
            // The marker's x is its fraction of the clip times the frame width. For example, clip
            // 10000 and offset 2500 on a 1000 px frame give x = 250.
            var x = offset.toFloat() / (duration / 1000) * binding.videoEditFrameLayout.width
            binding.timeLine.x = x
        }
        // Reschedules itself unconditionally; the loop stops only when onPause removes the
        // handler's messages.
        handler.sendEmptyMessageDelayed(0, 30)
    }


    val frameExtractor: ThumbnailExtractor = ThumbnailExtractor()
    /**
     * The user's play/pause toggle. onResume and onPressUp restore it, and the OK button clears
     * it.
     */
    var playEnable = true

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        binding.templeEditCancelBtn.setOnClickListener {
            finish()
        }
        binding.awesomeVideoView.glGestureView.setOnSizeChangeListener(glSizeChangeListener)
        binding.awesomeVideoView.setOnSizeChangeListener(sizeChangeListener)

        // The !! throws if the "inPutPath" extra is missing, and every later step depends on this
        // path.
        inputPath = intent.getStringExtra("inPutPath")!!

        inputUri = Uri.fromFile(File(inputPath))

        outputWidth = intent.getIntExtra("width", 720)
        outputHeight = intent.getIntExtra("height", 1280)
        duration = intent.getLongExtra("dur", 0L)
        frameRate = intent.getIntExtra("frameRate", 30)
        totalTime = intent.getLongExtra("alltime", 0L)


        // The intent start is multiplied by 1000 into duration's finer unit for the scroll
        // fraction and extractFrames; it is divided back before seekTo.
        val start = intent.getLongExtra("start", 0L) * 1000

        // For example, duration 12,345,678 gives 12.345678, which FLOOR rounding with "0.#" shows
        // as "12.3S".
        val time: Float = duration / 1000000.0f
        val decimalFormat = DecimalFormat("0.#")
        decimalFormat.roundingMode = RoundingMode.FLOOR//向下取整
        binding.timeText.text = decimalFormat.format(time) + "S"

        //显示上次裁剪参数
        val savedPoints = intent.getParcelableArrayExtra("cropPoints")
        // Restores the previous crop points after 300 ms. Each entry is cast to Point, so the
        // extra must hold Points.
        binding.awesomeVideoView.postDelayed({
            //选区点赋值

            savedPoints?.let {
                val pointFS: Array<Point> =
                    Array(it.size){ savedPoints[it] as Point }
                binding.awesomeVideoView.simpleCropView.setPoints(pointFS)
            }

        }, 300L)



        // The strip's padding equals tempSpace's width, read in a posted runnable rather than
        // directly in initView.
        binding.tempSpace.post(Runnable {
            val padding: Int = binding.tempSpace.getWidth()
            binding.tumbListView.setMyPadding(padding)
        })

        binding.tumbListView.postDelayed({
            // Usable track width, excluding the track view's left and right padding.
            val trackWidth: Int =
                binding.tumbListView.mTrackView!!.getMeasuredWidth() - binding.tumbListView.mTrackView!!.getPaddingLeft() - binding.tumbListView.mTrackView!!
                    .getPaddingRight()


            // Fraction of the whole video where the previous clip started. For example, start
            // 5,000,000 with totalTime 20000 gives 0.25, and on an 800 px track that scrolls to x
            // = 200.
            val decimal = start.toFloat() / (totalTime * 1000)
            val scorX = (decimal * trackWidth).toInt()

            binding.tumbListView.scrollTo(scorX, 0)

            binding.tumbListView.progress = decimal


            // The first thumbnail window spans 14 times duration/5000 past start, clamped to the
            // end. For example, duration 10,000,000 gives 2000, so the window is start +
            // 28,000,000.
            val endTime: Long =
                if (start + (duration / 5000) * 14 * 1000 >= totalTime * 1000
                ) totalTime * 1000 else start + (duration / 5000) * 14 * 1000

            viewModel.extractFrames(
                start,
                endTime,
                rotation,
                duration,
                frameExtractor
            )
            // The player may still be null here, because setupPlayer only runs after the
            // size-change listener fires.
            player?.seekTo(0, start / 1000)
        }, 20)


        //设置裁剪框对应的输出宽高
        binding.awesomeVideoView.getSimpleCropView().setVideoSize(
            outputWidth,
            outputHeight
        )
        binding.awesomeVideoView.prepare()
        binding.awesomeVideoView.getSimpleCropView()
            .setListener(object : SimpleCropView.Listener {
                // Flips the stored state and applies it, so onPressUp and onResume resume in the
                // state chosen here.
                override fun onToggleClick() {

                    playEnable = !playEnable
                    player?.setPlayWhenReady(playEnable)

                }

                //手指放下，视频变暂停
                override fun onPressDown() {


                    // Pauses while a finger is on the crop view.
                    player?.setPlayWhenReady(false)
                }

                //手指抬起，视频变继续播放
                override fun onPressUp() {


                    player?.setPlayWhenReady(true)
                    // The second call decides the result, so a preview the user has paused stays
                    // paused after the finger lifts.
                    player?.setPlayWhenReady(playEnable)
                }

            })
        binding.templeEditOkBtn.setOnClickListener {
            // Export starts only if the input file still exists; otherwise the lostdata toast is
            // shown.
            if (StringUtils.isFileExists(inputPath)) {
                // Opens the progress dialog through the observer and frees the player before
                // export. The export itself starts 200 ms later on the button's view.
                viewModel.exportFinishedLiveData.postValue(true)
                player?.stop()
                player?.release()
                player = null
                playEnable = false
                it.postDelayed({ exportVideo() }, 200)

                // Records the confirm action both through the analytics tracker and through
                // TimeDelayer on the main dispatcher.
                AnalyticsTracker.logEvent(this@TempleVideEditActivity,"Template_Detail","Cut_ok","1")
                lifecycleScope.launch(MainDispatchers.main()) {
                    TimeDelayer.log("Template_Detail_Cut_ok_1")
                }
            } else {
                showToastRes(R.string.lostdata)
            }

        }

        // Runs synchronously here, so rotation and videoSize are set before the 20 ms strip
        // runnable and the size listener read them.
        videoSize = readVideoSize(inputPath)

        // On each size change of the video view, waits 150 ms, then fits the gesture and crop
        // views to the video's aspect and starts the player.
        sizeChangeListener = object : AwesomeVideoView.SizeChangeListener {
            override fun onSizeChanged(w: Int, h: Int, wOld: Int, hOld: Int) {

                binding.awesomeVideoView.getSimpleCropView().postDelayed(Runnable {
                    // For portrait video the height fills the view and the width follows the
                    // aspect. For example, 1080x1920 in h = 1600 gives wNew = 900. Otherwise the
                    // width fills the view and the height follows.
                    if (videoSize!!.height > videoSize!!.width) {
                        val wNew =
                            videoSize!!.width * 1.0 / videoSize!!.height * h
                        val gestureParams = FrameLayout.LayoutParams(
                            wNew.toInt(),
                            h,
                        )
                        gestureParams.gravity = Gravity.CENTER
                        binding.awesomeVideoView.glGestureView.layoutParams = gestureParams

                        val cropParams = FrameLayout.LayoutParams(
                            wNew.toInt(),
                            h,
                        )
                        cropParams.gravity = Gravity.CENTER
                        binding.awesomeVideoView.simpleCropView.layoutParams = cropParams



                    } else {
                        val hNew =
                            videoSize!!.height * 1.0 / videoSize!!.width * w
                        val gestureParams = FrameLayout.LayoutParams(
                            w,
                            hNew.toInt(),
                        )
                        gestureParams.gravity = Gravity.CENTER
                        binding.awesomeVideoView.glGestureView.layoutParams = gestureParams

                        val cropParams = FrameLayout.LayoutParams(
                            w,
                            hNew.toInt(),
                        )
                        cropParams.gravity = Gravity.CENTER
                        binding.awesomeVideoView.simpleCropView.layoutParams = cropParams
                    }

                    // The player is created only after the surfaces have their final size.
                    setupPlayer()

                }, 150L)
            }
        }

        // Registered here because the field was still null when it was passed earlier in initView.
        binding.awesomeVideoView.setOnSizeChangeListener(sizeChangeListener)

        // Passes the same duration/5000 quantity that sizes the thumbnail windows.
        binding.tumbListView.updateDuration(totalTime, duration / 5000)
        // Started before the delayed strip runnable calls extractFrames with this extractor; it is
        // stopped in onDestroy.
        frameExtractor.start(inputPath, false)


        binding.tumbListView.mScrollViewListener = object : TumbScorllView.ScrollViewListener {

            override fun onScrollStateChanged(state: TumbScorllView.ScrollState) {
                when (state) {


                    // While scrolling, the player pauses and seeks to the marker's spot inside the
                    // new clip. For example, duration 10,000,000, marker x 250 on a 1000 px frame
                    // adds 2500 to startTime; the result is clamped to totalTime - 1.
                    TumbScorllView.ScrollState.FLING, TumbScorllView.ScrollState.TOUCH_SCROLL -> {


                        val progress: Float = binding.tumbListView.progress
                        // 获取当前的位置

                        val startTime: Long = (totalTime * progress).toLong()
                        //需要裁剪的开始时间
                        val position: Long =
                            (duration * (binding.timeLine.x / binding.videoEditFrameLayout.width)).toLong() / 1000 + startTime

                        player?.seekTo(if (position >= totalTime) totalTime - 1 else position)

                        player?.setPlayWhenReady(false)


                    }

                    TumbScorllView.ScrollState.IDLE -> {
                        player?.setPlayWhenReady(true)

                        // When scrolling stops, thumbnails are reloaded for a window starting 10
                        // units before the current start and spanning 20. For example, totalTime
                        // 60000, progress 0.5 and duration 10,000,000 give 10,000,000 to
                        // 50,000,000, with the start floored at 0 and the end capped at
                        // totalTime*1000.
                        val totalDuration: Long = duration / 5000

                        val start =
                            ((totalTime * binding.tumbListView.progress).toLong() * 1000 - 10 * totalDuration * 1000).let {
                                return@let if (it < 0L) 0L
                                else it
                            }

                        val endTime: Long =
                            if (start + (totalDuration) * 20 * 1000 >= totalTime * 1000
                            ) totalTime * 1000 else start + (totalDuration) * 20 * 1000

                        viewModel.extractFrames(
                            start,
                            endTime,
                            rotation,
                            duration,
                            frameExtractor
                        )
                    }

                }

            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the frame extractor and pauses the GL view before releasing the player.
        frameExtractor.stop()
        binding.awesomeVideoView.glGestureView.onPause()
        player?.stop()
        player?.release()

    }


    override fun onPause() {
        super.onPause()
        // Clears all pending timeline messages, so the 30 ms loop stops until onResume sends
        // message 0 again.
        handler.removeCallbacksAndMessages(null)
        player?.setPlayWhenReady(false)

    }

    override fun onResume() {
        super.onResume()
        handler.sendEmptyMessage(0)
        player?.setPlayWhenReady(playEnable)
    }


    /**
     * Message 0 is the only one handled; it drives the updateTimeLine loop.
     */
    private val handler = Handler(Looper.getMainLooper()) { message ->
        when (message.what) {
            0 -> updateTimeLine()
        }
        true
    }


    /**
     * The player was released when OK was pressed, so setupPlayer builds a new one. The seek below
     * then replaces setupPlayer's seek to the intent start with the marker's current spot.
     */
    override fun onCancel() {
        viewModel.mediaExport?.cancel()
        loadingDialog?.dismiss()


        setupPlayer()
        val progress: Float = binding.tumbListView.progress
        // 获取当前的位置

        val startTime: Long = (totalTime * progress).toLong()
        //需要裁剪的开始时间
        val markerOffset = (duration * (binding.timeLine.x / binding.videoEditFrameLayout.width)).toLong()

        // markerOffset is the marker's offset in duration units; dividing by 1000 converts it to
        // totalTime units.
        val position = startTime + markerOffset / 1000
        player?.seekTo(if (position >= totalTime) totalTime - 1 else position)
    }


    private fun createMediaSource(uri: Uri): MediaSource {
        // "Tag" is passed as the user agent. ProgressiveMediaSource plays the file at the given
        // Uri as a single progressive stream.
        val factory = DefaultDataSourceFactory(this, "Tag")
        return ProgressiveMediaSource.Factory(factory).createMediaSource(uri)
    }

}
