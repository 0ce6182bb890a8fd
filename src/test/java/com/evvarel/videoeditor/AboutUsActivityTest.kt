/*
 * Starts the about screen through its full lifecycle, checks the version text it shows, then taps
 * the privacy button and checks that the app asks for an ACTION_VIEW of the privacy-policy page.
 */
package com.evvarel.videoeditor

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.evvarel.videoeditor.ui.AboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    @Test
    fun privacyLinkOpensItsUrl() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("V1.0.2", activity.findViewById<TextView>(R.id.about_version_text).text.toString())

        activity.findViewById<View>(R.id.auout_privacy_btn).performClick()
        // Robolectric records the started intent instead of launching anything.
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://www.videoeditor.example/app-html5/privacy-policy.html", view.dataString)
    }
}
