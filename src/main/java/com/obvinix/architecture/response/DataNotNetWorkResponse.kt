/*
 * Wraps a non-null value of T and always reports hasNetwork as false.
 */
package com.obvinix.architecture.response

data class DataNotNetWorkResponse<T>(private val data: T) : BaseResponse<T>() {

    override fun getResponseData(): T = data

    override fun hasNetwork(): Boolean = false
}
