/*
 * Asks the server for the latest version and posts whether it is newer than the installed one.
 * checkVersion sends the installed name and code as a JSON body through RequestExt.request. That
 * call routes either the parsed VersionData or a RequestError to the matching callback.
 */
package com.obvinix.function.viewmodels

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.obvinix.architecture.page.BaseViewModel
import com.obvinix.function.beans.GetVersionPram
import com.obvinix.function.beans.VersionData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.RequestError
import unnamed.R
import unnamed.RequestExt

class VersionUpdateViewModel : BaseViewModel() {
    var hasUpdate = MutableLiveData<Boolean>()
    /**
     * Receives the RequestError from a failed request, and hasUpdate is left unchanged in that
     * case.
     */
    var errorData = MutableLiveData<RequestError>()

    /**
     * 查询版本是否更新
     */
    fun checkVersion(versionName: String, currentVersionCode: Int) {
        val getVersionPram = GetVersionPram(currentVersionCode, versionName)
        val json = Gson().toJson(getVersionPram)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // Without the application's resources no loading text can be built, so the method returns
        // before sending any request.
        val resources = Utils.getApp()?.resources ?: return
        RequestExt.request(this, {
            return@request ApiClient.getService().getVersion(body)
        }, { data: VersionData ->
            val versionCode = data.versionCode?.toInt()
            if (versionCode != null) {
                // For example, server versionCode 12 against currentVersionCode 11 posts true, and an equal
                // value posts false. A null versionCode posts nothing.
                if (versionCode > currentVersionCode) {
                    hasUpdate.postValue(true)
                } else {
                    hasUpdate.postValue(false)
                }
            }

        }, { error: RequestError ->
            errorData.postValue(error)
        }, true, resources.getString(R.string.get_data_text))
    }
}
