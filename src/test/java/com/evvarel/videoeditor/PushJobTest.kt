/*
 * Sends the push SDK's "notification opened" broadcast with JSON extras and checks which activity
 * the app's receiver starts and with what extras. Every test goes through open, which broadcasts
 * to this package only, runs the looper and takes the intent the receiver started. Two tests also
 * host the app and start that intent through AppHarness, to show the screen really comes up. Tests
 * that let a screen fetch template files run a StandInServer and stop it in finally, so a failing
 * assertion does not leave it running.
 */
package com.evvarel.videoeditor

import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.evvarel.videoeditor.ui.MainActivity
import com.evvarel.videoeditor.ui.TemplateActivity
import com.google.android.material.tabs.TabLayout
import com.obvinix.function.beans.ClassData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import unnamed.PrivacyHelper

/** J20: the push SDK's "notification opened" broadcast reaches the app's receiver, which opens the screen. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    /**
     * A getter, so each use reads the current application from RuntimeEnvironment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** JPush's broadcast for a tapped notification with these extras; the activity the receiver starts. */
    private fun open(extras: JSONObject): Intent {
        // setPackage keeps delivery inside this app; the extras travel as one JSON string under
        // EXTRA_EXTRA.
        app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.packageName)
            .putExtra(JPushInterface.EXTRA_EXTRA, extras.toString()))
        // Robolectric delivers broadcasts on the main looper, so it must run before anything has
        // been started.
        AppHarness.idle(100)
        // This takes the intent off the queue; it is null if the receiver started nothing.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun j20_anOpenedNotificationWithJumptype2OpensItsTemplate() {
        val server = StandInServer.start()
        try {
            val extras = JSONObject(mapOf(
                "jumptype" to "2", "jumpindex" to "0", "title" to "Seaside", "temduration" to "6000000",
                "temfile_url" to "http://127.0.0.1:8689/files/templates/seaside.pag",
                "tempreview_url" to "http://127.0.0.1:8689/files/images/seaside.png",
                "temvideo_url" to "http://127.0.0.1:8689/files/previews/seaside.mp4",
                "temis_free" to "1", "width" to "720", "height" to "1280",
            ))
            val opened = open(extras)
            assertEquals(TemplateActivity::class.java.name, opened.component!!.className)
            assertEquals(0, opened.getIntExtra("position", -1))
            // single() also checks that the receiver built exactly one template from the extras.
            val template = opened.getParcelableExtra<ClassData>("classdata")!!.detail!!.single()
            assertEquals("Seaside", template.title!!.translate!!.en)
            assertEquals(extras.getString("temfile_url"), template.fileUrl)
            AppHarness.host()
            assertTrue(AppHarness.start(opened) is TemplateActivity)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aCategoryNotificationWithoutTemplateKeysOpensMainAtItsCategory() {
        // No server is needed: only the intent is checked, and no screen is started.
        val opened = open(JSONObject(mapOf("jumptype" to "3", "jumpindex" to "1")))
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("jumpIndex", -1))
    }

    @Test
    fun anOpenedNotificationOfACategoryOpensMainAtThatTab() {
        val server = StandInServer.start()
        try {
            PrivacyHelper.setAgreeState(app, 1)
            val extras = JSONObject(mapOf(
                "jumptype" to "1", "jumpindex" to "2", "title" to "", "temduration" to "0", "temfile_url" to "",
                "tempreview_url" to "", "temvideo_url" to "", "temis_free" to "0", "width" to "0", "height" to "0",
            ))
            AppHarness.host()
            val tabs = AppHarness.start(open(extras)).findViewById<TabLayout>(R.id.templatelist_tablayout)
            // The tabs fill in only after loading, so this polls until there are three and the one
            // at jumpindex 2 is selected.
            assertTrue(AppHarness.until { tabs.tabCount == 3 && tabs.selectedTabPosition == 2 })
        } finally {
            server.stop()
        }
    }
}
