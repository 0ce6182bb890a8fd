package unnamed

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils

object FileSaver {

    /** Writes [bitmap] to [path] in [format]; true when the file was written. */
    @JvmStatic
    fun save(bitmap: Bitmap, path: String?, format: Bitmap.CompressFormat): Boolean =
        ImageUtils.save(bitmap, path, format)
}
