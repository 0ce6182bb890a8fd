package unnamed

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * Reports a user action to Umeng: the event is the category, the action the attribute, the
 * label its value (e.g. "Setting", "Setting_Quality", "720P").
 */
object AnalyticsTracker {

    @JvmStatic
    fun logEvent(context: Context?, category: String, action: String, label: String?) {
        if (context == null) return
        MobclickAgent.onEvent(context, category, mapOf(action to label.toString()))
    }
}
