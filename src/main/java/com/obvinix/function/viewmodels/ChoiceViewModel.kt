/*
 * Loads the device's photos or videos through RequestExt.requestNoCheck and sets localFiles to the
 * returned list, so each load replaces the previous one.
 */
package com.obvinix.function.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvinix.architecture.page.BaseViewModel
import com.obvinix.function.beans.LocalFile
import unnamed.RequestExt
import unnamed.LocalFileLoader
import unnamed.R

class ChoiceViewModel : BaseViewModel() {
    val localFiles = MutableLiveData<List<LocalFile>>()
    val fileCount = MutableLiveData<Int>()

    fun loadLocalPhotoFiles(context: Context) {
        val resources = context.getResources()
        // Without resources the photo load is skipped and localFiles is left unchanged.
        if (resources != null) {
            RequestExt.requestNoCheck(this, {
                LocalFileLoader.loadPhotos(context)
            }, {
                localFiles.value = it
            }, {}, true, resources.getString(R.string.get_data_text))
        }
    }

    fun loadLocalVideoFiles(context: Context) {
        // Unlike the photo load, this one has no resources check and reads the label through
        // context.getString.
        RequestExt.requestNoCheck(this, {
            LocalFileLoader.loadVideos(context)
        }, {
            localFiles.value = it
        }, {}, true,context.getString(R.string.get_data_text))
    }
}
