package unnamed

import android.graphics.Bitmap
import android.util.Size
import com.blankj.utilcode.util.ImageUtils as UtilImage

object ImageUtils {

    /** The image's width and height, read without decoding it. */
    @JvmStatic
    fun readBounds(path: String?): Size {
        val size = UtilImage.getSize(path)
        return Size(size[0], size[1])
    }

    /** The image decoded with a sample size that keeps it near [maxWidth] x [maxHeight]. */
    @JvmStatic
    fun decodeSampled(path: String?, maxWidth: Int, maxHeight: Int): Bitmap? =
        UtilImage.getBitmap(path, maxWidth, maxHeight)
}
