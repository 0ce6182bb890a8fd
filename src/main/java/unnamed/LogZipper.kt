package unnamed

import com.blankj.utilcode.util.ZipUtils
import java.io.IOException

/**
 * Packs the log files for the feedback upload.
 */
object LogZipper {

    /** Zips [paths] into [outputZip]; false when a file can't be read or the archive not written. */
    @JvmStatic
    fun zip(paths: List<String>, outputZip: String): Boolean =
        try {
            ZipUtils.zipFiles(paths, outputZip)
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
}
