package unnamed

import android.net.Uri
import java.io.File

object MediaUtils {

    /** What Glide loads for a media path: a Uri for "content://" and other URIs, else the file. */
    @JvmStatic
    fun resolvePath(path: String): Any = if (path.contains("://")) Uri.parse(path) else File(path)
}
