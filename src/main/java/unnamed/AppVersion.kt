package unnamed

/**
 * The app's version name, set by ObviNixAPP at start; the local log names it when it starts.
 */
object AppVersion {

    @Volatile
    private var versionName = ""

    @JvmStatic
    fun setVersion(version: String) {
        versionName = version
    }

    @JvmStatic
    fun getVersion() = versionName
}
