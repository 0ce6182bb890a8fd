package unnamed

import java.util.Locale

object TimeFormatter {

    /** Seconds as minutes and seconds, e.g. 90 -> "01:30". */
    @JvmStatic
    fun format(seconds: Long): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
