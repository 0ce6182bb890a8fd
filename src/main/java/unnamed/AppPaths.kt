package unnamed

import com.blankj.utilcode.util.Utils

/**
 * Where the app keeps its files.
 */
object AppPaths {

    /** The folder of the local log and the crash file, ending in "/": app-specific external storage, else internal. */
    @JvmStatic
    fun logDir(): String {
        val app = Utils.getApp()
        val base = app.getExternalFilesDir(null) ?: app.filesDir
        return base.absolutePath + "/log/"
    }
}
