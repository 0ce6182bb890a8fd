/*
 * Exports a two-slot project, then checks sharing from ExportActivity. The More button must start
 * a chooser that wraps an ACTION_SEND whose stream is a FileProvider content URI for the exported
 * MP4. The callback screen's intent back to ExportActivity must reach the same running instance.
 * shareThroughChooser is called before and after that intent is delivered, so the second call
 * shows the screen still shares the same URI.
 */
package com.evvarel.videoeditor

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import com.evvarel.videoeditor.ui.ExportActivity
import com.evvarel.videoeditor.ui.tiktokshare.TiktokShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Taps More and returns the content URI of the video the system chooser was given. */
    private fun shareThroughChooser(activity: ExportActivity): Uri {
        activity.findViewById<View>(R.id.more_btn).performClick()
        // The chooser is read from the application's shadow rather than the activity's.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getParcelableExtra(Intent.EXTRA_STREAM)!!
    }

    @Test
    fun chooserGetsTheVideosContentUriAndTiktoksCallbackReturnsToTheSameExport() {
        val template = TwoSlotProject.template()
        TwoSlotProject.open(template)
        // History is cleared before the export so that rows().single() finds only this export's
        // row.
        TwoSlotProject.clearHistory()
        val controller = TwoSlotProject.export(TwoSlotProject.exportIntent(template, TwoSlotProject.slots()))
        val activity = controller.get()

        val uri = shareThroughChooser(activity)
        assertEquals("content", uri.scheme)
        assertEquals("${app.packageName}.fileprovider", uri.authority)
        val video = TwoSlotProject.rows().single().mp4filePath!!
        assertEquals(File(video).name, uri.lastPathSegment)
        // Reading through the content resolver proves the URI resolves to the file. Bytes 4 to 8
        // of an MP4 hold its first box type, "ftyp".
        assertEquals("ftyp", String(app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.copyOfRange(4, 8)))

        // TikTok (not installed here) calls back into TiktokShareActivity, which goes back to the
        // export screen; singleTask hands that intent to the running instance.
        activity.findViewById<View>(R.id.douyin_btn).performClick()
        // It is built with an empty Intent, so no callback extras are present.
        val callback = Robolectric.buildActivity(TiktokShareActivity::class.java, Intent()).setup().get()
        val back = shadowOf(callback).nextStartedActivity
        assertEquals(ExportActivity::class.java.name, back.component!!.className)
        // The launch mode is read from the manifest entry of the target activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(back.component!!, 0).launchMode)
        // newIntent hands the intent to the existing instance, as singleTask would, instead of
        // creating a new activity.
        controller.newIntent(back)

        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.after_layout).visibility)
        assertEquals(uri, shareThroughChooser(activity))
    }
}
