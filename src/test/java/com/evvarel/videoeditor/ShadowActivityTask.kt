package com.evvarel.videoeditor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/**
 * What the system's task does for an Activity where Robolectric's answers differ. Registered for
 * every test in robolectric.properties.
 */
@Implements(Activity::class)
class ShadowActivityTask : ShadowActivity() {
    /** Robolectric starts nothing: the activity is started for its result (the app never asks for the one on top). */
    @Implementation
    protected fun startActivityIfNeeded(intent: Intent, requestCode: Int, options: Bundle?): Boolean {
        realActivity.startActivityForResult(intent, requestCode, options)
        return true
    }

    /** Robolectric finishes only this one: the screens under it in the task (all that AppHarness started) finish too. */
    @Implementation
    override fun finishAffinity() {
        (AppHarness.started() + realActivity).filter { !it.isDestroyed }.forEach { it.finish() }
    }
}
