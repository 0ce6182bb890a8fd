/*
 * Drives a one-clip video export and thumbnail extraction for an editing screen, and reports
 * results through LiveData. exportVideo builds a MediaEdit with fixed audio settings and
 * caller-given video size and frame rate, and saves it as a JSON record. It then starts a
 * MediaExport on that record, whose listener posts progress, the output path and a status code.
 * extractFrames asks a ThumbnailExtractor for frames, and the nested callback collects scaled
 * bitmaps, posting the list once a frame at or past endTime arrives.
 */
package com.obvinix.function.viewmodels

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.obvinix.architecture.page.BaseViewModel
import com.dalnonia.codec.AudioCodecParam
import com.dalnonia.codec.AudioFormatMimeType
import com.dalnonia.codec.VideoCodecParam
import com.dalnonia.codec.VideoFormatMimeType
import com.dalnonia.editor.MediaClip
import com.dalnonia.editor.MediaEdit
import com.dalnonia.editor.MediaExport
import com.dalnonia.editor.MediaTrack
import com.dalnonia.editor.PreviewParam
import com.dalnonia.editor.Transform
import com.dalnonia.editor.Transition
import unnamed.CompletionFlag
import unnamed.FrameExtractor
import unnamed.StringUtils
import unnamed.ThumbnailConfig
import unnamed.ThumbnailExtractor
import unnamed.VideoFrame

class VideoEditViewModel : BaseViewModel() {

    /**
     * Export outcome codes posted by the listener: 1 completed, 2 canceled, 3 failed.
     */
    val statusLiveData = MutableLiveData<Int>()
    val outputPathLiveData = MutableLiveData<String>()

    val thumbnailsLiveData = MutableLiveData<MutableList<VideoFrame>>()
    /**
     * Every export end posts false here, whether it completed, was canceled or failed.
     */
    val exportFinishedLiveData = MutableLiveData<Boolean>()

    /**
     * Export progress as a whole percentage.
     */
    val progressLiveData = MutableLiveData<Int>()
    /**
     * Holds the running export; each exportVideo call replaces it, and its end clears it, so the
     * view model keeps no ended export and with it no activity.
     */
    var mediaExport: MediaExport? = null


    fun exportVideo(
        startTime: Long,
        endTime: Long,
        originalLength: Long,
        width: Int,
        height: Int,
        inPutPath: String,
        outPutPath: String,
        frameRate: Int,
        activity: Activity,
        transform: Transform
    ) {
        // Every call uses the same export.json in the app's external files directory, so each
        // export overwrites the previous record.
        val jsonPath = "${Utils.getApp()?.getExternalFilesDir(null)?.absolutePath}/export.json"
        StringUtils.ensureExists(jsonPath)

        // Create MediaEdit instance with the desired JSON path
        val mediaEdit = MediaEdit(jsonPath)

        val previewParam = PreviewParam()
        mediaEdit.previewParam = previewParam

        mediaEdit.exportFilePath = outPutPath

        // Create AudioCodecParam instance and set its properties
        val audioParam = AudioCodecParam().apply {
            // Audio settings are fixed: AAC, stereo, 44100 Hz, 128000 bps.
            bitRate = 128000
            sampleRate = 44100
            channelCount = 2
            isMute = false
            isPitchChanged = false
            audioFormatMimeType = AudioFormatMimeType.AAC
        }
        mediaEdit.audioCodecParam = audioParam

        // Create VideoCodecParam instance and set its properties
        val videoParam = VideoCodecParam().apply {
            this.width = width
            this.height = height
            // The video bit rate is fixed at 5120000 bps. Size and frame rate come from the
            // caller.
            bitRate = 5120000
            this.frameRate = frameRate
            videoFormatMimeType = VideoFormatMimeType.AVC
        }
        mediaEdit.videoCodecParam = videoParam


        // Create MediaClip instance and set its properties
        val mediaClip = MediaClip().apply {
            clipId = "clip0"
            clipType = "clip"
            clipKind = "video"
            trackRef = "track0"
            filePath = inPutPath
            speed = 1f
            startClipTime = startTime
            endClipTime = endTime
            timelinePos = 0L
            this.originalLength = originalLength
            this.transform = transform
        }
        mediaEdit.addMediaClip(mediaClip)

        // Create MediaTrack instance and set its properties
        val mediaTrack = MediaTrack().apply {
            trackId = "track0"
            trackType = "video"
            zOrder = 1
            isMute = false
            isTrunk = true
            isDisable = false
        }
        mediaEdit.addMediaTrack(mediaTrack)

        val transition = Transition()
        mediaEdit.addTransition(transition)

        // Save edit record file
        mediaEdit.saveEditRecordFile()


        // MediaExport is built from jsonPath, so the record has to be saved to that file before
        // this line.
        mediaExport = MediaExport(jsonPath, activity)
            .listener(object : MediaExport.Listener {
                override fun onProgress(current: Double) {
                    // current is scaled by 100 and truncated, so 0.427 posts 42.
                    progressLiveData.postValue((current * 100).toInt())
                }

                // On completion the path is posted before the finished flag and the status 1.
                // mediaExport is cleared on the UI thread.
                override fun onCompleted() {
                    activity.runOnUiThread {
                        outputPathLiveData.postValue(outPutPath)
                        exportFinishedLiveData.postValue(false)
                        statusLiveData.postValue(1)
                        mediaExport = null
                    }
                }

                override fun onCanceled() {
                    exportFinishedLiveData.postValue(false)
                    activity.runOnUiThread { statusLiveData.postValue(2); mediaExport = null }
                }

                // postValue may be called from any thread, so only clearing mediaExport is moved
                // to the UI thread.
                override fun onFailed(exception: Exception) {
                    exportFinishedLiveData.postValue(false)
                    statusLiveData.postValue(3)
                    activity.runOnUiThread { mediaExport = null }
                }
            })
            .start()
    }


    fun extractFrames(
        startTime: Long, endTime: Long, rotation: Int,
        duration: Long, thumbnailExtractor: ThumbnailExtractor
    ) {
        // Integer division: a duration of 23000 gives count 4, and 4 * 1000 = 4000 is passed on.
        // Any duration under 5000 gives 0.
        val count = duration / 5000
        // Makes sure the thumbnails are posted only once
        val completionFlag = CompletionFlag()

        // This same list object is filled by the callback and then posted as the thumbnails value.
        val frames = mutableListOf<VideoFrame>()

        thumbnailExtractor.prepare()
        thumbnailExtractor.requestFrame(
            count * 1000, rotation,
            4, startTime, endTime, ThumbnailCallback(
                frames, endTime, completionFlag, this
            )
        )
    }

    /**
     * Collects frames from a FrameExtractor into the shared list. Each non-null bitmap is scaled
     * to a square of ThumbnailConfig.size() on both sides and kept with its timestamp. A null
     * frame adds nothing, but its timestamp can still end the collection.
     */
    class ThumbnailCallback(
        private val frames: MutableList<VideoFrame>,
        private val endTime: Long,
        private val completionFlag: CompletionFlag,
        private val viewModel: VideoEditViewModel
    ) : FrameExtractor.FrameCallback {
        override fun onComplete(frame: Bitmap?, timestamp: Long) {
            frame?.let {
                val thumbBitmap: Bitmap = Bitmap.createScaledBitmap(
                    it,
                    ThumbnailConfig.size(), ThumbnailConfig.size(), false
                )
                val videoFrame = VideoFrame()
                videoFrame.bitmap = thumbBitmap
                videoFrame.timestamp = timestamp
                frames.add(videoFrame)
            }

            // The list is posted only when a timestamp reaches endTime, and the flag limits that
            // to once. If no timestamp ever reaches endTime, nothing is posted. Frames arriving
            // after the post are still appended to the list that was posted.
            if (timestamp >= endTime && !completionFlag.done) {
                completionFlag.done = true
                viewModel.thumbnailsLiveData.postValue(frames)
            }
        }
    }
}
