package com.evvarel.videoeditor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/**
 * What the system does for Activity.startActivityIfNeeded, which Robolectric's task manager
 * answers without starting anything: the activity is started for its result (the app never asks
 * for the one already on top). Registered for every test in robolectric.properties.
 */
@Implements(Activity::class)
class ShadowStartIfNeeded : ShadowActivity() {
    @Implementation
    protected fun startActivityIfNeeded(intent: Intent, requestCode: Int, options: Bundle?): Boolean {
        realActivity.startActivityForResult(intent, requestCode, options)
        return true
    }
}
