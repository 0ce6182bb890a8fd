/*
 * Works like BaseResponse but reads success from code: only "200", ignoring case, passes and a
 * null code fails, while a missing message reads empty.
 */
package com.obvinix.architecture.response

//网络请求响应基类
abstract class VsersionBaseResponse<T> (
        private val code: String? = null,
        private val message: String? = null
    ) : DataResult<T>() {

    override fun getResponseMessage(): String {
        return message ?: ""
    }

    // 是否请求成功
    override fun isRequestSuccess(): Boolean {
        return code.equals("200", true)
    }
}
