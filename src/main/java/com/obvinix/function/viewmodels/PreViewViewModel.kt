/*
 * Applies the user's chosen local files to the editable layers of a PagImageReplacer and reports
 * the work through LiveData. processFile handles one layer by index. processFiles handles every
 * layer, pairing each with the LocalFile at the same position. Images go through
 * replaceImageAsync, and videos go through updateItemAsync or, in bulk, through one startQueue of
 * VideoExportRequests. Listener callbacks post progress as a percentage, loadState 1 on success or
 * 2 on error, and loadingFlag around the work.
 */
package com.obvinix.function.viewmodels

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import com.obvinix.architecture.page.BaseViewModel
import com.obvinix.function.beans.LocalFile
import unnamed.PagImageReplacer
import unnamed.ProgressListener
import unnamed.VideoExportRequest

class PreViewViewModel : BaseViewModel() {
    /**
     * 1 after a successful load, 2 after an error.
     */
    val loadState = MutableLiveData<Int>()
    val loadingFlag = MutableLiveData<Boolean>()
    val progressValue = MutableLiveData<Int>()

    /**
     * i indexes preFile.layers, but the layer's editableIndex is what gets passed on. A file whose
     * isVideo is null takes the video branch.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun processFile(preFile: PagImageReplacer, localFile: LocalFile, i: Int) {
        val layerInfo = preFile.layers[i]
        if (localFile.isVideo == false) {
            // The fourth argument is true only when videoPath differs from videoPathOld. No
            // listener is given, so an image replacement here never changes loadState, loadingFlag
            // or progressValue.
            if (localFile.videoPathOld == localFile.videoPath) {
                preFile.replaceImageAsync(
                    layerInfo.editableIndex,
                    localFile.videoPath,
                    true, false, null
                )
            } else {
                preFile.replaceImageAsync(
                    layerInfo.editableIndex,
                    localFile.videoPath,
                    true, true, null
                )
            }
        } else {
            val listener = object : ProgressListener {
                override fun onStart() = Unit

                override fun onProgress(progress: Float) {
                    // A progress of 0.42 becomes 42; toInt truncates, so 0.999 gives 99.
                    progressValue.postValue((progress * 100).toInt())
                }

                override fun onSuccess() {
                    loadingFlag.postValue(false)
                    loadState.postValue(1)
                }

                override fun onError() {
                    loadingFlag.postValue(false)
                    loadState.postValue(2)
                }
            }
            // Set before the update starts; onSuccess and onError clear it.
            loadingFlag.postValue(true)
            // Unlike the image branch, the video update always passes videoPathOld, with the flag
            // set only when videoPath has changed.
            if (localFile.videoPathOld == localFile.videoPath) {

                preFile.updateItemAsync(
                    layerInfo.editableIndex, localFile.videoPathOld,
                    false,
                    listener
                )
            } else {
                preFile.updateItemAsync(
                    layerInfo.editableIndex, localFile.videoPathOld,
                    true,
                    listener
                )
            }
        }
    }

    /**
     * mutableList must hold at least as many entries as preFile.layers, because entries are read
     * by layer index; extra entries are ignored.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun processFiles(preFile: PagImageReplacer, mutableList: MutableList<LocalFile>) {
        val layers = preFile.layers
        // Set once for the whole batch; only onSuccess clears it, while onError just posts
        // loadState 2.
        loadingFlag.postValue(true)
        val listener = object : ProgressListener {
            override fun onStart() = Unit

            override fun onProgress(progress: Float) {
                progressValue.postValue((progress * 100).toInt())
            }

            override fun onSuccess() {
                loadState.postValue(1)
                loadingFlag.postValue(false)
            }

            override fun onError() {
                loadState.postValue(2)
            }
        }

        // Videos are collected first so they run as a single queue, started only when at least one
        // layer holds a video.
        val requestList = ArrayList<VideoExportRequest>()
        for ((index, layerInfo) in layers.withIndex()) {
            val file = mutableList[index]
            // Comparing with true in this loop and false in the next skips entries whose isVideo
            // is null in both.
            if (file.isVideo == true) {
                val applyFilter = file.videoPath != file.videoPathOld
                requestList.add(
                    VideoExportRequest(
                        layerInfo.editableIndex,
                        file.videoPathOld,
                        applyFilter
                    )
                )
            }
        }
        if (requestList.size > 0)
            preFile.startQueue(requestList, listener)
        // Images are replaced after the queue starts, and each call is given the same listener as
        // the video queue.
        for ((index, layerInfo) in layers.withIndex()) {
            val file = mutableList[index]
            if (file.isVideo == false) {
                if (file.videoPathOld == file.videoPath) {
                    preFile.replaceImageAsync(
                        layerInfo.editableIndex,
                        file.videoPath, false, false, listener
                    )
                } else {
                    preFile.replaceImageAsync(
                        layerInfo.editableIndex, file.videoPath, false, true, listener
                    )
                }
            }
        }
    }
}
