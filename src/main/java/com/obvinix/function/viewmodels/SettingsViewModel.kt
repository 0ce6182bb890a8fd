/*
 * Deletes cached .mp4 and .pag files from one folder on the io dispatcher. It reports
 * clearProgress as a percentage after each deleted file and clearStatus once the loop ends.
 */
package com.obvinix.function.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvinix.architecture.page.BaseViewModel
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MainDispatchers
import unnamed.StringUtils

class SettingsViewModel : BaseViewModel() {
    val clearStatus = MutableLiveData<Int?>()
    val clearProgress = MutableLiveData<Int>()
    /**
     * Deletes only the .mp4 and .pag files directly inside dirPath, not those in subfolders.
     */
    fun clearCache(dirPath: String): Job {
        return viewModelScope.launch(
            MainDispatchers.io()
        ) {
            withContext(MainDispatchers.io()) {
                val pathList = mutableListOf<String>()
                // walk().maxDepth(1) yields dirPath itself and its direct children; the isFile
                // filter drops the folder. The extension match is case-sensitive, so a .MP4 file
                // is not deleted.
                val fileList = File(dirPath).walk().maxDepth(1)
                    .filter(File::isFile)
                    .filter {
                        listOf("mp4", "pag").contains(
                            it.extension
                        )
                    }
                fileList.forEach {
                    pathList.add(it.path)
                }
                val fileNum = pathList.size
                // 1 unless a file could not be deleted; the others are still tried.
                var status = 1
                try {
                    for ((index, item) in pathList.withIndex()) {
                        if (StringUtils.deleteFile(File(item))) {
                            // Progress uses the index before counting the deletion, so 4 files
                            // post 0, 25, 50 and 75 but never 100. An empty folder posts no
                            // progress and status 1.
                            clearProgress.postValue(((index.toFloat() / fileNum.toFloat()) * 100).toInt())
                        } else {
                            status = 0
                        }
                    }
                } catch (e: IOException) {
                    // An IOException ends the loop here, so the remaining files are not tried.
                    status = 0
                }
                clearStatus.postValue(status)
            }
        }
    }

}
