package unnamed

import com.blankj.utilcode.util.FileUtils
import java.io.File

/**
 * File checks and clean-up on paths.
 */
object StringUtils {

    /** True when a file (or content URI) exists at [path]; false for null or empty. */
    @JvmStatic
    fun isFileExists(path: String?): Boolean = FileUtils.isFileExists(path)

    /** Deletes the file or folder; true when it is gone. */
    @JvmStatic
    fun deleteFile(file: File): Boolean = FileUtils.delete(file)

    /** Creates the file, with its folders, unless it exists. */
    @JvmStatic
    fun ensureExists(path: String): Boolean = FileUtils.createOrExistsFile(path)
}
