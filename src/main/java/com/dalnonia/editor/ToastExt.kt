package com.dalnonia.editor

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

var toast: Toast? = null

fun cancelToast() {
    toast?.cancel()
    toast = null
}

/**
 * Only one toast is shown at a time: the shared one is cancelled and replaced on every call. It
 * holds the application context, so no screen is kept alive by it.
 */
fun Context.showToast(desc: String) {
    if (toast == null) {
        toast = Toast(applicationContext)
    } else {
        toast!!.cancel()
        toast = Toast(applicationContext)
    }

    val view = View.inflate(applicationContext, R.layout.baseres_toast_layout, null)
    val messageText = view.findViewById<TextView>(R.id.message)

    // An empty desc keeps the layout's own text.
    if (!TextUtils.isEmpty(desc)) {
        messageText.text = desc
    }

    toast!!.let {
        it.duration = Toast.LENGTH_SHORT
        it.view = view
        // The y offset is half the screen height, e.g. 1200 px on a 2400 px screen, so the toast
        // sits near the vertical middle.
        it.setGravity(Gravity.TOP, 0, this.resources.displayMetrics.heightPixels / 2)
        it.show()
    }
}
