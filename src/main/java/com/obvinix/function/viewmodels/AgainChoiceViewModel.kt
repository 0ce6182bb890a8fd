/*
 * Asks LocalFileLoader for photos or videos through RequestExt.requestNoCheck and sets localFiles
 * to the returned list, so each load replaces whatever list the other one loaded.
 */
package com.obvinix.function.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvinix.architecture.page.BaseViewModel
import com.obvinix.function.beans.LocalFile
import unnamed.RequestExt
import unnamed.LocalFileLoader
import unnamed.R

class AgainChoiceViewModel : BaseViewModel() {
    val localFiles = MutableLiveData<List<LocalFile>>()

    fun loadLocalPhotoFiles(context: Context) {
        val resources = context.getResources()
        // With null resources no request starts and localFiles keeps its old value.
        if (resources != null) {
            // The third lambda is empty, so nothing here reacts to that callback.
            RequestExt.requestNoCheck(this, {
                LocalFileLoader.loadPhotos(context)
            }, {
                localFiles.value = it
            }, {}, true, resources.getString(R.string.get_data_text))
        }
    }

    fun loadLocalVideoFiles(context: Context) {
        val resources = context.getResources()
        if (resources != null) {
            RequestExt.requestNoCheck(this, {
                LocalFileLoader.loadVideos(context)
            }, {
                localFiles.value = it
            }, {}, true, resources.getString(R.string.get_data_text))
        }
    }

}
