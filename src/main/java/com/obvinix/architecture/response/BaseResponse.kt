/*
 * Gives responses a message, empty when missing, and a success check that holds only when status
 * equals "200" ignoring case; a null status fails.
 */
package com.obvinix.architecture.response

abstract class BaseResponse<T>(
    private val status: String? = null,
    private val message: String? = null
) : DataResult<T>() {

    override fun getResponseMessage(): String {
        return message ?: ""
    }

    // 是否请求成功
    override fun isRequestSuccess(): Boolean {
        return status.equals("200", true)
    }
}
