/*
 * Robolectric tests that drive the app's start from the launcher intent through AppHarness: the
 * splash, then the consent screen, the questionnaire or the main screen. Before each launch, a
 * test sets the stored agree state and the questionnaire-completed flag in SpManager, and these
 * two values decide which screen the splash opens after its 2 s delay. Tests that load data start
 * StandInServer and stop it in a finally block, so the server is stopped even when an assertion
 * fails. waitFor covers work that ends on other threads.
 */
package com.evvarel.videoeditor

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvarel.videoeditor.ui.MainActivity
import com.evvarel.videoeditor.ui.PolicyActivity
import com.evvarel.videoeditor.ui.QuestionActivity
import com.obvinix.function.adapters.QuestionAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import unnamed.PrefKeys
import unnamed.PrivacyHelper
import unnamed.SpManager

/** J1 start, J2 consent, J3 questionnaire: from the launcher intent, with the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * A getter, so every use asks RuntimeEnvironment for the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper (and the requests behind it) until [done] holds, 20 s at most. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Each turn runs the tasks posted to the main looper, then sleeps 10 ms so that request
        // threads can progress and post their results.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Ends the wait with a failed assertion on timeout, so the caller never goes on with the
        // condition unmet.
        assertTrue(done())
    }

    /** The launcher intent, then the screen the splash opens after its 2 s. */
    private fun afterSplash(): Any? {
        AppHarness.launch()
        AppHarness.idle(2000)
        // Gives the activity the splash started, or null if it started none.
        return AppHarness.next()
    }

    @Test
    fun j1_withConsentAndTheQuestionnaireDoneTheSplashOpensMain() {
        val server = StandInServer.start()
        try {
            // Agree state 1 with the flag true is the case this test expects to lead straight to
            // MainActivity.
            PrivacyHelper.setAgreeState(app, 1)
            SpManager.getInstance().putBoolean(PrefKeys.questionnaireCompletedKey(), true)
            assertEquals(MainActivity::class.java, afterSplash()!!.javaClass)
        } finally {
            server.stop()
        }
    }

    @Test
    fun j1_theSplashLeftBeforeItsDelayOpensNothingThenOnReturnOpensMainOnceAndCloses() {
        PrivacyHelper.setAgreeState(app, 1)
        SpManager.getInstance().putBoolean(PrefKeys.questionnaireCompletedKey(), true)
        val splash = AppHarness.launch()
        val controller = AppHarness.controller(splash)
        AppHarness.idle(1000)
        // The splash is stopped at 1 s, before its 2 s delay runs out. The 3 s of idling that
        // follows would pass that delay if it still counted.
        controller.pause().stop()
        AppHarness.idle(3000)
        assertNull(shadowOf(app).nextStartedActivity)
        controller.restart().resume()
        AppHarness.idle(3000)
        // Each nextStartedActivity call takes one start off the queue. The null on the next line
        // therefore shows that MainActivity was started exactly once after the return.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun j2_disagreeLeavesWithoutConsentAgreeStoresItAndOpensTheQuestionnaire() {
        val server = StandInServer.start()
        try {
            val splash = AppHarness.launch()
            AppHarness.idle(2000)
            val first = AppHarness.next() as PolicyActivity
            first.findViewById<View>(R.id.policy_dialog_cancel_btn).performClick()
            // no screen of the app is left
            assertTrue(first.isFinishing && splash.isFinishing)
            assertNull(AppHarness.next())
            // A refusal leaves the agree state at 0, so the second launch below shows the consent
            // screen again.
            assertEquals(0, PrivacyHelper.getAgreeState(app))

            val second = afterSplash() as PolicyActivity
            second.findViewById<View>(R.id.policy_dialog_ok_btn).performClick()
            assertTrue(second.isFinishing)
            assertEquals(QuestionActivity::class.java, AppHarness.next()!!.javaClass)

            // the next start skips the consent
            assertEquals(QuestionActivity::class.java, afterSplash()!!.javaClass)
        } finally {
            server.stop()
        }
    }

    @Test
    fun j3_retryAfterTheServerIsBackFillsTheGridAndStartWithTwoClassesOpensMain() {
        // No server is running yet, so the questionnaire's first load fails and its retry layout
        // appears.
        PrivacyHelper.setAgreeState(app, 1)
        val question = afterSplash() as QuestionActivity
        val retryLayout = question.findViewById<View>(R.id.not_qusetion_data_layout)
        waitFor { retryLayout.visibility == View.VISIBLE }

        val server = StandInServer.start()
        try {
            question.findViewById<View>(R.id.retry_btn).performClick()
            val grid = question.findViewById<RecyclerView>(R.id.choice)
            // The adapter count changes before the rows are laid out, so a second wait for three
            // child views is needed before they can be clicked.
            waitFor { grid.adapter?.itemCount == 3 }
            assertEquals(View.GONE, retryLayout.visibility)
            waitFor { grid.childCount == 3 }
            grid.getChildAt(0).performClick()
            grid.getChildAt(2).performClick()
            // A class counts as chosen when the first item of its detail has ischocie set.
            // Clicking rows 0 and 2 of the server's three classes gives birthday and love.
            val chosen = (grid.adapter as QuestionAdapter).classes!!
                .filter { it.detail!![0].ischocie == true }.map { it.title!!.key_name }
            assertEquals(listOf("birthday", "love"), chosen)
            // Picking classes alone stores nothing; the flag is set only when the start button is
            // pressed below.
            assertFalse(SpManager.getInstance().getBoolean(PrefKeys.questionnaireCompletedKey(), false))

            question.findViewById<View>(R.id.question_start_btn).performClick()
            assertTrue(SpManager.getInstance().getBoolean(PrefKeys.questionnaireCompletedKey(), false))
            assertTrue(question.isFinishing)
            assertEquals(MainActivity::class.java, AppHarness.next()!!.javaClass)
        } finally {
            server.stop()
        }
    }
}
