package unnamed

/**
 * The app's event sink for the local log: each event becomes one line of LogUtil's log, which
 * the feedback screen uploads. Callers run it off the main thread.
 */
object TimeDelayer {

    @JvmStatic
    fun log(event: String?) {
        LogUtil.getInstance().write(event)
    }
}
