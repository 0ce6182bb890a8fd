package com.evvarel.videoeditor

import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.evvarel.videoeditor.ui.TemplateActivity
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

/** J20: the push SDK's "notification opened" broadcast reaches the app's receiver, which opens the screen. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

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
            // JPush's broadcast for the tapped notification; the receiver starts the screen
            app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.packageName)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras.toString()))
            AppHarness.idle(100)
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(TemplateActivity::class.java.name, opened.component!!.className)
            assertEquals(0, opened.getIntExtra("position", -1))
            val template = opened.getParcelableExtra<ClassData>("classdata")!!.detail!!.single()
            assertEquals("Seaside", template.title!!.translate!!.en)
            assertEquals(extras.getString("temfile_url"), template.fileUrl)
            AppHarness.host()
            assertTrue(AppHarness.start(opened) is TemplateActivity)
        } finally {
            server.stop()
        }
    }
}
