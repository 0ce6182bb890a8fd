/*
 * Wraps nullable data on the code-based response base and always reports hasNetwork as true.
 */
package com.obvinix.architecture.response

data class VersionDataResponse<T> (private var data: T?) : VsersionBaseResponse<T>() {

    override fun getResponseData(): T? {
        return data
    }

    override fun hasNetwork(): Boolean {
        return true
    }
}
