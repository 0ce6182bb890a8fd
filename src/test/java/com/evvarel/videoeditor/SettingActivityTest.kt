/*
 * Drives SettingActivity under Robolectric through three cases: the 1080p option without VIP,
 * clearing the cache after its confirmation, and that confirmation across a recreate. Each test
 * builds the activity with setup(), which creates, starts and resumes it. It then idles the looper
 * through AppHarness before it checks views, started intents, saved preferences or files.
 */
package com.evvarel.videoeditor

import android.view.View
import com.evvarel.videoeditor.ui.SettingActivity
import com.evvarel.videoeditor.ui.SubscriptionActivity
import com.obvinix.function.customviews.dialogs.TipsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SpManager
import unnamed.ViewIdRegistry
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun q1080pWithoutVipOpensSubscription() {
        // hdtype is stored as 0 before the screen opens; the last assertion checks that the tap
        // left it at 0.
        SpManager.getInstance().putInt("hdtype", 0)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        AppHarness.idle(100)
        // billing answers unpaid here: the buy offer shows, not the VIP layout
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.not_vip_layout).visibility)

        activity.findViewById<View>(R.id.setting_q2_btn).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, next.component?.className)
        // The exact type string is checked as it stands.
        assertEquals("Seting_1080P", next.getStringExtra("type"))
        assertEquals(0, SpManager.getInstance().getInt("hdtype", 0))
    }

    @Test
    fun clearCacheDeletesCachedVideosAndTemplatesAndSaysClearok() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val cache = activity.externalCacheDir!!
        // Only the .mp4 and .pag files are expected to go; notes.txt must survive the clear.
        val cached = listOf("preview.mp4", "birthday.pag").map { File(cache, it).apply { writeText("x") } }
        val other = File(cache, "notes.txt").apply { writeText("x") }

        activity.findViewById<View>(R.id.setting_clearcache_btn).performClick()
        AppHarness.idle(100)
        // The cast fails the test if no confirmation fragment tagged "clear" is showing.
        val ask = activity.supportFragmentManager.findFragmentByTag("clear") as TipsDialog
        ask.dialog!!.findViewById<View>(ViewIdRegistry.dialog_ok_btn).performClick()
        // The loop both idles the looper and sleeps, so work posted from other threads can finish.
        // It gives up after 20 s, and the assertions below then report the failure.
        val end = System.currentTimeMillis() + 20_000
        while (latestToastText() == null && System.currentTimeMillis() < end) {
            AppHarness.idle(50)
            Thread.sleep(10)
        }

        assertEquals(activity.getString(R.string.clearok), latestToastText())
        cached.forEach { assertFalse(it.path, it.exists()) }
        assertTrue(other.exists())
    }

    @Test
    fun theClearCacheQuestionOpenAtARotationClosesWithoutACrash() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.setting_clearcache_btn).performClick()
        AppHarness.idle(100)
        // recreate tears the activity down and builds a new one, as a configuration change would;
        // get() returns the new instance.
        val turned = controller.recreate().get()
        AppHarness.idle(100)
        // The confirmation must not be restored on the recreated screen.
        assertNull(turned.supportFragmentManager.findFragmentByTag("clear"))
    }
}
