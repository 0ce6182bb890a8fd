package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one key-value store, on SharedPreferences. ObviNixAPP initialises it at start;
 * before that every get returns its default and every put is dropped.
 */
class SpManager private constructor() {

    private var prefs: SharedPreferences? = null

    fun initialize(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    fun getInt(key: String?, def: Int): Int = prefs?.getInt(key, def) ?: def

    fun putInt(key: String?, value: Int) {
        prefs?.edit()?.putInt(key, value)?.apply()
    }

    fun getBoolean(key: String?, def: Boolean): Boolean = prefs?.getBoolean(key, def) ?: def

    fun putBoolean(key: String?, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getString(key: String?, def: String): String = prefs?.getString(key, def) ?: def

    fun putString(key: String?, value: String?) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    fun getLong(key: String?, def: Long): Long = prefs?.getLong(key, def) ?: def

    fun putLong(key: String?, value: Long) {
        prefs?.edit()?.putLong(key, value)?.apply()
    }

    companion object {
        /** The preferences file; PrivacyHelper reads its flag from the same file. */
        const val NAME = "obvinix_sp"

        private val instance = SpManager()

        @JvmStatic
        fun getInstance(): SpManager = instance
    }
}
