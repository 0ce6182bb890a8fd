/*
 * Builds "free/total" strings for the device's RAM and internal storage, each size formatted by
 * Formatter for the context's locale.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter

object MemoryUtils {

    /** Free and total RAM, e.g. "1.52 GB/3.75 GB". */
    @JvmStatic
    fun getRamInfo(context: Context): String {
        // getMemoryInfo fills info in place.
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return Formatter.formatFileSize(context, info.availMem) + "/" + Formatter.formatFileSize(context, info.totalMem)
    }

    /** Free and total internal storage, in the same form. */
    @JvmStatic
    fun getRomInfo(context: Context): String {
        // The figures are for the file system that holds the data directory.
        val stat = StatFs(Environment.getDataDirectory().path)
        return Formatter.formatFileSize(context, stat.availableBytes) + "/" + Formatter.formatFileSize(context, stat.totalBytes)
    }
}
