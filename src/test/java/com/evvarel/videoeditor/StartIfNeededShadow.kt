package com.evvarel.videoeditor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity

/**
 * Robolectric's Activity shadow (robolectric.properties names it for every test), with
 * startActivityIfNeeded as a device runs it: Robolectric hands it to a task manager that starts
 * nothing, a device starts the activity for the result as startActivityForResult does.
 */
@Implements(Activity::class)
class StartIfNeededShadow : ShadowActivity() {
    @RealObject
    private lateinit var activity: Activity

    @Implementation
    protected fun startActivityIfNeeded(intent: Intent, requestCode: Int, options: Bundle?): Boolean {
        activity.startActivityForResult(intent, requestCode, options)
        return true
    }
}
