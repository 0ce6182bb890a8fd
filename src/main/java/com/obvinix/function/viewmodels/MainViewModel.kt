/*
 * Holds the LiveData a screen observes for the template list, template file loading and download
 * progress. loadTemplates posts the fetched MainData on success or a RequestError on failure.
 * openTemplate reuses a cached template file when it exists and is close to the expected size.
 * Otherwise it calls downloadFile, whose callbacks post progress percentages and a resultStatus
 * code, and publish the loaded PagImageReplacer on fileLive.
 */
package com.obvinix.function.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.obvinix.architecture.page.BaseViewModel
import com.obvinix.function.beans.GetTemplatePram
import com.obvinix.function.beans.MainData
import com.obvinix.function.beans.TemplateData
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.FileDownloader
import unnamed.MainDispatchers
import unnamed.PagImageReplacer
import unnamed.RequestError
import unnamed.RequestExt
import unnamed.StringRes2
import unnamed.StringUtils
import unnamed.TimeDelayer

class MainViewModel : BaseViewModel() {
    val mainData = MutableLiveData<MainData>()
    val stateCode = MutableLiveData<Int>()
    val stepCode = MutableLiveData<Int>()
    val errorLive = MutableLiveData<RequestError>()
    val pageState = MutableLiveData<Int>()
    val fileLive = MutableLiveData<PagImageReplacer>()
    /**
     * Download outcome codes set by downloadFile: 0 loaded, 1 downloaded but loadFile failed, 2
     * cancelled, 3 error.
     */
    val resultStatus = MutableLiveData<Int>()
    val progress = MutableLiveData<Int>()

    val retryState = MutableLiveData<Int>()

    /**
     * Runs TimeDelayer.log on the io dispatcher instead of the caller's thread; the returned Job
     * lets the caller wait for it or cancel it, and viewModelScope cancels it when the ViewModel
     * is cleared.
     */
    fun startLog(string: String): Job {
        return viewModelScope.launch(MainDispatchers.io()) {
            TimeDelayer.log(string)
        }
    }

    /**
     * Reports only through LiveData, and every callback uses postValue, so the downloader may
     * invoke them from any thread.
     */
    fun downloadFile(fileUrl: String?, filePath: String, replacer: PagImageReplacer) {
        FileDownloader.getInstance()?.download(fileUrl, filePath, object : FileDownloader.Callback {
            @SuppressLint("SetTextI18n")
            override fun onProgress(percent: Int) {
                progress.postValue(percent)
            }

            // The partial file is removed so a later openTemplate does not find it in the cache
            // and try to load it.
            override fun onError() {
                resultStatus.postValue(3)
                val file = File(filePath)
                if (file.exists()) {
                    StringUtils.deleteFile(File(filePath))
                }
            }

            override fun onCancel(finishedSuccessfully: Boolean) {
                resultStatus.postValue(2)
                val file = File(filePath)
                if (file.exists()) {
                    StringUtils.deleteFile(File(filePath))
                }
            }

            override fun onComplete() {
                // On success the replacer is published on fileLive along with status 0; a file
                // that fails to load gets status 1 and stays on disk, where openTemplate later
                // deletes it and downloads it again.
                if (replacer.loadFile(filePath)) {
                    fileLive.postValue(replacer)
                    resultStatus.postValue(0)
                } else {
                    resultStatus.postValue(1)
                }
            }
        })
    }

    fun loadTemplates() {
        val params1 = GetTemplatePram(
            env = "test_online",
            pro_id = "6",
            version = "1.0"
        )
        val getTemplatePram = GetTemplatePram(
            env = "test_online",
            pro_id = "10",
            version = "1.0"
        )
        // Only the pro_id "10" parameters are serialized into the JSON request body.
        val bodyString = Gson().toJson(getTemplatePram)
        val body =
            bodyString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // If the application or its resources are unavailable, no request is made and nothing is
        // posted; the last two arguments are a flag and a message text read from resources.
        Utils.getApp()?.resources?.let {
            RequestExt.request(
                this,
                {
                    ApiClient.getService().getTemplateList(
                        body
                    )
                },
                {
                    mainData.postValue(it)
                },
                {
                    errorLive.postValue(it)
                },
                true,
                it.getString(StringRes2.get_data_text)
            )
        }

    }
    fun openTemplate(data: TemplateData?, context: Context) {
        val pagImageReplacer = PagImageReplacer(context)
        data?.let { model ->
            model.fileUrl?.let { url ->
                val cachePath = "${context.externalCacheDir?.path}/${FileDownloader.getFileName(url)}"
                // The cached copy counts as a match when its length is within 100 bytes of
                // model.size.fileSize: 5000 expected against 5080 on disk differs by 80 and
                // matches. A missing file reports length 0.
                val file = File(cachePath)
                // An unknown template size counts as a match
                val isSameSize = (model.size?.fileSize == null) || ((Math.abs(
                    model.size?.fileSize!! - file.length()
                ) <= 100))

                if (file.exists() && isSameSize) {
                    if (pagImageReplacer.loadFile(cachePath)) {
                        // On a cache hit only fileLive is posted; resultStatus and progress keep
                        // their previous values.
                        fileLive.postValue(pagImageReplacer)
                    } else {
                        // A cached file that will not load is deleted and fetched again, so a
                        // corrupt copy is replaced.
                        StringUtils.deleteFile(File(cachePath))
                        downloadFile(url, cachePath, pagImageReplacer)
                    }
                } else {
                    downloadFile(url, cachePath, pagImageReplacer)
                }
            }
        }
    }
}
