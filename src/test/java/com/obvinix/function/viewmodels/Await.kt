package com.obvinix.function.viewmodels

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/** Idles the main looper, where the view models' results are delivered, until the value is set (20 s at most). */
internal fun <T> LiveData<T>.await(): T? {
    val end = System.currentTimeMillis() + 20_000
    while (value == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return value
}
