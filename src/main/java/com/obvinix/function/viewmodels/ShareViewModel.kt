/*
 * Applies a user's edited media list to a PagImageReplacer and reports the outcome through
 * resultCode. saveFiles pairs each layer from getLayers() with the LocalFile at the same index. It
 * sends all video layers as one batch export and replaces image layers one at a time, and every
 * one of these calls reports to a single shared ProgressListener. saveVideo separately registers a
 * saved file with the media scanner on an IO coroutine.
 */
package com.obvinix.function.viewmodels

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvinix.architecture.page.BaseViewModel
import com.obvinix.function.beans.LocalFile
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.PagImageReplacer
import unnamed.ProgressListener
import unnamed.VideoExportRequest
import unnamed.MainDispatchers
import unnamed.PrefKeys
import unnamed.SpManager

class ShareViewModel : BaseViewModel() {
    var statusCode = MutableLiveData<Int>()
    var saving = MutableLiveData<Boolean>()
    /**
     * Set by saveFiles: 1 on success when isVideo is true, 2 on success otherwise, and 3 on any
     * error.
     */
    var resultCode: MutableLiveData<Int> = MutableLiveData<Int>()


    /**
     * mutableList needs at least as many entries as there are layers, because each layer index
     * reads mutableList[index]. A null layer list only posts the message event.
     */
    fun saveFiles(
        preFile: PagImageReplacer,
        mutableList: MutableList<LocalFile>,
        context: Context,
        isVideo: Boolean = false
    ) {
        val indexList = preFile.getLayers()
        uiEvents.messageEvent.postValue("")

        // Every export and replacement reports to this one listener, so each callback it receives
        // posts a code. That code is chosen by the isVideo argument, not by the layer that
        // finished.
        val listener = object : ProgressListener {
            override fun onStart() {

            }

            override fun onProgress(progress: Float) {

            }

            override fun onSuccess() {
                uiEvents.loadingEvent.postValue(false)
                if (isVideo) {
                    resultCode.postValue(1)
                } else {
                    resultCode.postValue(2)
                }
            }

            override fun onError() {
                resultCode.postValue(3)
            }

        }

        val exportList = ArrayList<VideoExportRequest>()
        indexList?.forEachIndexed { index, next ->
            val file = mutableList[index]
            // Entries whose isVideo is null are skipped in both passes.
            if (file.isVideo != true) return@forEachIndexed
            val select = file.videoPath != file.videoPathOld
            exportList.add(
                VideoExportRequest(
                    next.editableIndex,
                    file.videoPathOld,
                    select
                )
            )
        }

        if (exportList.size > 0) {
            preFile.startQueue(exportList, listener)
        }

        indexList?.forEachIndexed { index, next ->
            val file = mutableList[index]
            if (file.isVideo != false) return@forEachIndexed
            // The last flag is true only when the user picked a path different from videoPathOld.
            if (file.videoPathOld == file.videoPath) {
                preFile.replaceImageAsync(next.editableIndex, file.videoPath, false, false, listener)
            } else {
                preFile.replaceImageAsync(next.editableIndex, file.videoPath, false, true, listener)
            }
        }
    }

    /**
     * 保存路径视频
     */
    fun saveVideo(path: String, context: Context): Job {
        return viewModelScope.launch(MainDispatchers.io()) {
            val uri: Uri = Uri.fromFile(File(path))
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // A saved export is when the home screen may ask for a rating (StarDialog, once).
            SpManager.getInstance().putBoolean(PrefKeys.starKey(), true)
        }
    }
}
