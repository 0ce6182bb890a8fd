/*
 * Adds a log extension to any Activity, taking a message.
 */
package com.dalnonia

import android.app.Activity

fun Activity.log(message: String) {
    javaClass
}
