package com.evvarel.videoeditor

import android.widget.TextView
import android.widget.Toast
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The text of the last toast shown. */
internal fun latestToastText(): String? = ShadowToast.getLatestToast()?.let { toastText(it) }

/** A toast's text: the app's own toast view's `message`, else a plain toast's text. */
internal fun toastText(toast: Toast): String? =
    toast.view?.findViewById<TextView>(com.dalnonia.editor.R.id.message)?.text?.toString() ?: ReflectionHelpers.getField<String>(shadowOf(toast), "text")
