/*
 * Resolves a template's video to a local file, either by reusing a cached copy or by downloading
 * it, and also reports subscription checks from BillingManager. loadTemplate chooses between the
 * cache and a download. downloadTemplate posts status codes to downloadState and the final path to
 * filePath. Both methods compare the file length with model.size.videoSize using the same 100-byte
 * tolerance.
 */
package com.obvinix.function.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvinix.architecture.page.BaseViewModel
import com.obvinix.function.beans.TemplateData
import com.blankj.utilcode.util.FileUtils
import java.io.File
import unnamed.BillingManager
import unnamed.FileDownloader
import unnamed.PurchaseCheckCallback
import unnamed.StringUtils

class TemplateViewModel : BaseViewModel() {
    var checkState = MutableLiveData<Int>()
    var subscribeState = MutableLiveData<Int>()
    /**
     * Receives the usable local path, either from the cache or from a finished download whose size
     * check passed.
     */
    var filePath: MutableLiveData<String?> = MutableLiveData<String?>()
    /**
     * 0 means complete with a matching size, 1 complete with a different size, 2 cancelled and 3
     * failed.
     */
    var downloadState: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * A cached file is reused when model.size.videoSize is null or within 100 bytes of the file on
     * disk. Otherwise it is downloaded again. A null model or videoUrl does nothing.
     */
    fun loadTemplate(model: TemplateData?, context: Context) {
        if (model == null) return
        var videoUrl: String = model.videoUrl ?: return
        // The file is kept under the app's external cache directory and named by
        // FileDownloader.getFileName(videoUrl).
        val cachePath: String =
            context.externalCacheDir?.path + "/" + FileDownloader.getFileName(videoUrl)
        val file = File(cachePath)
        if (file.exists()) {
            var sizeMatches: Boolean = true
            if (model.size?.videoSize != null) {
                // For example, a videoSize of 5000 against 5080 bytes on disk differs by 80, so
                // the file is reused. Against 5200 bytes it differs by 200, so it is downloaded
                // again.
                if (Math.abs(model.size?.videoSize!! - FileUtils.getLength(cachePath)) > 100) {
                    sizeMatches = false
                }
            }
            if (sizeMatches) {
                filePath.postValue(cachePath)
            } else {
                downloadTemplate(videoUrl, cachePath, model)
            }
        } else {
            downloadTemplate(videoUrl, cachePath, model)
        }
    }

    /**
     * 恢复订阅
     */
    fun checkSubscription(context: Context) {
        BillingManager.instance.restoreSubscriptions(context!!, object : PurchaseCheckCallback {
            override fun onResult(checkState: Int) {
                // The label is needed because the callback parameter has the same name as the
                // field.
                this@TemplateViewModel.checkState.postValue(checkState)
            }
        })
    }

    /**
     * 监测月订阅状态
     */
    fun subscribeMonth(context: Context) {

        BillingManager.instance.checkSubscription(
            context!!,
            object : PurchaseCheckCallback {
                override fun onResult(checkState: Int) {
                    subscribeState.postValue(checkState)
                }
            },
            "com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_26_subscribe"
        )
    }

    /**
     * 下载模板文件
     */
    fun downloadTemplate(url: String, path: String, model: TemplateData) {
        val downloadManager = FileDownloader
        // Any download in progress on the shared instance is cancelled before the new one starts.
        var call = downloadManager.getInstance()
        if (call != null) {
            call.cancel()
        }
        call = FileDownloader.getInstance()
        if (call != null) {
            call.download(url, path, object : FileDownloader.Callback {
                override fun onProgress(progress: Int) {

                }

                // The partial file is deleted so that a later loadTemplate does not find it and
                // treat it as cached.
                override fun onError() {
                    val file = File(path)
                    if (file.exists()) {
                        StringUtils.deleteFile(file)
                    }
                    downloadState.postValue(3)
                }

                override fun onCancel(isDownloadSuccess: Boolean) {
                    downloadState.postValue(2)

                    val file = File(path)
                    if (file.exists()) {
                        StringUtils.deleteFile(file)
                    }
                }

                override fun onComplete() {
                    val expectedSize = model.size?.videoSize
                    var sizeMatches: Boolean = true
                    if (expectedSize != null) {
                        if (Math.abs(model.size?.videoSize!! - FileUtils.getLength(path)) > 100) {
                            sizeMatches = false
                        }
                    }
                    if (sizeMatches) {

                        filePath.postValue(path)
                        downloadState.postValue(0)
                    } else {
                        // On a size mismatch the file stays on disk and filePath is not posted.
                        downloadState.postValue(1)
                    }
                }

            })
        }

    }
}
