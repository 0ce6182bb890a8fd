/*
 * Maps the utilcode library's network type to small integers, and cuts a timestamp back to the
 * start of its local day.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.NetworkUtils as UtilNetwork
import java.util.Calendar

object NetworkUtils {

    /** 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G, 5 5G; -1 for anything else (ethernet, unknown). */
    @JvmStatic
    fun getNetworkType(context: Context): Int =
        when (UtilNetwork.getNetworkType()) {
            UtilNetwork.NetworkType.NETWORK_NO -> 0
            UtilNetwork.NetworkType.NETWORK_WIFI -> 1
            UtilNetwork.NetworkType.NETWORK_2G -> 2
            UtilNetwork.NetworkType.NETWORK_3G -> 3
            UtilNetwork.NetworkType.NETWORK_4G -> 4
            UtilNetwork.NetworkType.NETWORK_5G -> 5
            else -> -1
        }

    /** The local midnight that starts the day of [millis]. */
    @JvmStatic
    fun getDayStart(millis: Long): Long {
        // Calendar.getInstance uses the default time zone, so 14:35:12.250 local time becomes
        // 00:00:00.000 of the same date in that zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
