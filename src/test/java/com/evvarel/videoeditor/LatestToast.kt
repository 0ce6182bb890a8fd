package com.evvarel.videoeditor

import android.widget.TextView
import org.robolectric.shadows.ShadowToast

/** The text of the last toast shown: the app's own toast view's `message`, else a plain toast's text. */
internal fun latestToastText(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    return toast.view?.findViewById<TextView>(com.dalnonia.editor.R.id.message)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()?.toString()
}
