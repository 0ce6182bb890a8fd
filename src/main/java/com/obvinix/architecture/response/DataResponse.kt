/*
 * Wraps a nullable data value as response data and always reports hasNetwork as true.
 */
package com.obvinix.architecture.response

data class DataResponse<T>(
    private var data: T?
) : BaseResponse<T>() {

    override fun getResponseData(): T? {
        return data
    }

    override fun hasNetwork(): Boolean {
        return true
    }
}
