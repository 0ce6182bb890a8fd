/*
 * Tests FeedBackActivity's form under Robolectric for three cases: an empty email, a server that
 * cannot be reached, and a full send with an attached image. The type helper fills both fields and
 * presses send. Each test then checks the toast text from latestToastText and whether the activity
 * finishes. The last test starts its own StandInServer on the port of base_url and reads what it
 * received from disk.
 */
package com.evvarel.videoeditor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.evvarel.videoeditor.ui.FeedBackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {

    /**
     * Fills both fields and then clicks feedback_ok, so every test submits the form the same way.
     */
    private fun type(activity: Activity, email: String, text: String) {
        activity.findViewById<EditText>(R.id.feedback_email).setText(email)
        activity.findViewById<EditText>(R.id.feedback_text).setText(text)
        activity.findViewById<View>(R.id.feedback_ok).performClick()
    }

    @Test
    fun emptyEmailIsRefused() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // An address of spaces only counts as empty: the entry prompt shows and the screen stays
        // open.
        type(activity, "  ", "Export stalls")
        AppHarness.idle(100)
        assertEquals(activity.getString(R.string.recover_way1_input_email), latestToastText())
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun unreachableServerShowsFailure() {
        // no server stand-in running: the request fails without a message of its own
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        type(activity, "me@example.org", "Export stalls")
        // The failure arrives asynchronously, so the loop runs AppHarness.idle and sleeps briefly
        // until a toast appears or 20 s pass.
        val end = System.currentTimeMillis() + 20_000
        while (latestToastText() == null && System.currentTimeMillis() < end) {
            AppHarness.idle(50)
            Thread.sleep(10)
        }
        assertEquals(activity.getString(R.string.feedback_failed_text), latestToastText())
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun filledFormSendsFeedbackAndZippedLogWithImage() {
        // a data folder of its own, so nothing is written into stubs/server/data
        val server = StandInServer.start(
            Files.createTempDirectory("server").toFile(),
            URI(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port
        )
        try {
            val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.feeb_imag1_btn).performClick()
            // A three-byte file serves as the picked image; the result below hands its file Uri
            // back to the request that the image button started.
            val picked = File.createTempFile("shot", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            shadowOf(activity).receiveResult(
                shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked))
            )
            type(activity, "me@example.org", "Export stalls")
            val end = System.currentTimeMillis() + 20_000
            // Finishing is the success signal; the loop stops there or after 20 s, and the
            // assertion below fails on a timeout.
            while (!activity.isFinishing && System.currentTimeMillis() < end) {
                AppHarness.idle(50)
                Thread.sleep(10)
            }

            assertTrue(activity.isFinishing)
            assertEquals(activity.getString(R.string.thanks_feed_back), latestToastText())
            // The first feedback and the first log are expected under the names feedback-1.json
            // and log-1.zip in the server's received folder.
            val feedback = File(server.receivedDir(), "feedback-1.json").readText()
            assertTrue(feedback, feedback.contains("\"useremail\":\"me@example.org\"") && feedback.contains("\"content\":\"Export stalls\""))
            // The log upload is a zip that carries log.txt and the attached picture as
            // feedback_image1.jpg.
            ZipFile(File(server.receivedDir(), "log-1.zip")).use { zip ->
                assertNotNull(zip.getEntry("log.txt"))
                assertNotNull(zip.getEntry("feedback_image1.jpg"))
            }
        } finally {
            server.stop()
        }
    }
}
