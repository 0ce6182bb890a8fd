package unnamed

/**
 * A failed request: the server's message (or a local one) and its code.
 */
class RequestError(override val message: String, val code: Int) : Exception(message)
