package unnamed

import android.content.Context

/**
 * The privacy consent state, kept in the store's file: 0 = not agreed (the default), 1 = agreed.
 * It takes a context so that the splash screen can read it before anything else is set up.
 */
object PrivacyHelper {

    private const val AGREE_KEY = "PRIVACY_AGREE_STATE"

    @JvmStatic
    fun getAgreeState(context: Context): Int =
        context.getSharedPreferences(SpManager.NAME, Context.MODE_PRIVATE).getInt(AGREE_KEY, 0)

    @JvmStatic
    fun setAgreeState(context: Context, state: Int) {
        context.getSharedPreferences(SpManager.NAME, Context.MODE_PRIVATE).edit().putInt(AGREE_KEY, state).apply()
    }
}
