/*
 * Holds a list with its size, page, next, total pages and total elements, but returns only the
 * list as response data.
 */
package com.obvinix.architecture.response

data class ListResponse<T>(
    private var list: T?,
    private var size: Int,
    private var page: Int,
    private var next: Int,
    private var totalPages: Int,
    private var totalElements: Int
) : BaseResponse<T>() {

    override fun getResponseData(): T? {
        return list
    }

    override fun hasNetwork(): Boolean {
        return true
    }
}
