package unnamed

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The local log: timestamped lines appended to log.txt under AppPaths.logDir(), and the stack of
 * an uncaught exception written to crash.txt beside it (FeedBackViewModel uploads both).
 */
class LogUtil private constructor() {

    private var crashHandlerSet = false

    /** The log file's path (the feedback screen sends it). */
    val logPath: String
        get() = AppPaths.logDir() + LOG_FILE

    /** Starts the log with a header line and records uncaught exceptions from then on. */
    @Synchronized
    fun start() {
        write("---- start, version " + AppVersion.getVersion())
        if (crashHandlerSet) return
        crashHandlerSet = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            writeCrash(thread, e)
            previous?.uncaughtException(thread, e)
        }
    }

    /** Appends one line, prefixed with the time. */
    @Synchronized
    fun write(msg: String?) {
        try {
            val file = File(logPath)
            file.parentFile?.mkdirs()
            file.appendText(time() + " " + msg + "\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    private fun writeCrash(thread: Thread, e: Throwable) {
        try {
            val stack = StringWriter()
            e.printStackTrace(PrintWriter(stack))
            val file = File(AppPaths.logDir(), CRASH_FILE)
            file.parentFile?.mkdirs()
            file.writeText(time() + " version " + AppVersion.getVersion() + " thread " + thread.name + "\n" + stack)
            write("crash: $e")
        } catch (ignored: Exception) {
        }
    }

    private fun time() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())

    companion object {
        private const val LOG_FILE = "log.txt"
        private const val CRASH_FILE = "crash.txt"
        private val instance = LogUtil()

        @JvmStatic
        fun getInstance(): LogUtil = instance
    }
}
