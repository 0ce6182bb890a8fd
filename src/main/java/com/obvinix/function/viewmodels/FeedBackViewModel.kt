/*
 * Sends user feedback to a server in two ways: sendFeedBack posts a JSON message, and
 * sendFeedBackLog zips log files and uploads them as multipart form data. Neither method returns a
 * result. Outcomes are posted to LiveData instead: cmsSuccess and cmsError for the message,
 * logSuccess and logError for the upload. A screen should observe these before calling.
 * sendFeedBackLog uses getCrashLogPath to add the crash file when one exists.
 */
package com.obvinix.function.viewmodels

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.obvinix.architecture.page.BaseViewModel
import com.obvinix.function.beans.SendCMSPram
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.AppPaths
import unnamed.LogZipper
import unnamed.R
import unnamed.RequestError
import unnamed.RequestExt
import unnamed.StringUtils

class FeedBackViewModel : BaseViewModel() {

    /**
     * These are set with postValue, so the background request callbacks can update them.
     */
    val cmsError = MutableLiveData<RequestError?>()
    val logError = MutableLiveData<RequestError?>()
    val cmsSuccess = MutableLiveData<Boolean>()
    val logSuccess = MutableLiveData<Boolean>()
    /**
     * 获取日志路径
     */
    fun getCrashLogPath(): String? {
        // Returns a path only when crash.txt exists in the log directory, so the caller can add it
        // without checking again.
        val file = File(AppPaths.logDir(), "crash.txt")
        return if (file.exists()) {
            file.absolutePath
        } else {
            null
        }
    }

    /*** 发送意见反馈日志信息*/
    fun sendFeedBackLog(email: String, filePath: String, path: String?, path2: String?, name: String) {
        // 构建参数
        val params: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        // A LinkedHashMap keeps the form fields in this order in the multipart body.
        params["product_id"] = 5692
        params["version"] = name
        params["useremail"] = email
        val paths = mutableListOf<String>()

        // filePath is added without an existence check. The crash log and both optional paths are
        // added only when present, so the zip gets one to four entries, in this order.
        paths.add(filePath)
        getCrashLogPath()?.let { crashLogPath ->
            paths.add(crashLogPath)
        }
        if (path != null && StringUtils.isFileExists(path)) {
            paths.add(path)
        }
        if (path2 != null && StringUtils.isFileExists(path2)) {
            paths.add(path2)
        }

        // Create RequestBody instance from file
        val outputDir = AppPaths.logDir()
        // The path is the text of logDir with "log.zip" appended directly, with no separator
        // inserted.
        val outputZip = "${outputDir}log.zip"

        // If zipping fails, no request is made. logError gets a RequestError built from
        // feedback_failed_text with code 1002, or null when resources are unavailable.
        if (LogZipper.zip(paths, outputZip)) {
            val file: File = File(outputZip)
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Create MultipartBody.Part using file request-body,file name and part name
            val parts: MutableMap<String, Any> = LinkedHashMap<String, Any>()
            parts.putAll(params)

            val bodyBuilder = MultipartBody.Builder()
            // Each value becomes a text part through toString; for example, product_id 5692 is
            // sent as "5692".
            for ((key, value) in parts) {
                bodyBuilder.addFormDataPart(key, value.toString())
            }

            // The zip goes last, as a part named "file" carrying the zip's file name.
            bodyBuilder.addFormDataPart("file", file.name, requestFile)

            // If the app or its resources are null, nothing is sent and no LiveData is posted.
            Utils.getApp()?.resources?.let {
                RequestExt.request(
                    this,
                    {
                        // Only the built body's parts list is passed to uploadLog, not the
                        // MultipartBody itself.
                        ApiClient.getService().uploadLog(
                            bodyBuilder.build().parts
                        ) },
                    {
                        logSuccess.postValue(true)
                    },
                    { e ->
                        logError.postValue(e)
                    },
                    true,
                    it.getString(R.string.get_data_text)
                )
            }

        } else {
            logError.postValue(
                Utils.getApp()?.resources?.getString(R.string.feedback_failed_text)?.let { RequestError(it, 1002) }
            )
        }
    }
    /*** 发送意见反馈信息*/
    fun sendFeedBack(email: String, content: String) {
        // Every field except email and content is fixed. Gson serializes the object into the JSON
        // request body.
        val sendFeedbackPram = SendCMSPram(5692, "ExampleStudioAndroidClipApp", email, content, "V1.0", "Android")
        val body = Gson().toJson(sendFeedbackPram).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        Utils.getApp()?.resources?.let {
            RequestExt.request(
                this,
                { ApiClient.getService().sendFeedBack(body) },
                {
                    cmsSuccess.postValue(true) },
                { e -> cmsError.postValue(e) },
                true,
                it.getString(R.string.get_data_text)
            )
        }
    }
}
