package com.obvinix.architecture.response

/**
 * What every response of the backend gives the request helpers: its message, whether it
 * succeeded, its payload and whether it came over the network.
 */
abstract class DataResult<T> {

    abstract fun getResponseMessage(): String

    abstract fun isRequestSuccess(): Boolean

    abstract fun getResponseData(): T?

    abstract fun hasNetwork(): Boolean
}
