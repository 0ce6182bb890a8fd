/*
 * On a fresh install, checks that the application is ObviNixAPP, that the launcher intent starts
 * WelcomeActivity, and that the splash opens PolicyActivity.
 */
package com.evvarel.videoeditor

import com.evvarel.videoeditor.ui.PolicyActivity
import com.evvarel.videoeditor.ui.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherStartsTheSplashWhichOpensTheConsentOnAFreshInstall() {
        assertTrue(RuntimeEnvironment.getApplication() is ObviNixAPP)
        assertTrue(AppHarness.launch() is WelcomeActivity)
        // The check at 1900 ms finds nothing, and the one at 2100 ms finds PolicyActivity, so the
        // splash opens it after a delay between those two times.
        AppHarness.idle(1900)
        assertNull(AppHarness.next())
        AppHarness.idle(200)
        assertEquals(PolicyActivity::class.java, AppHarness.next()!!.javaClass)
    }
}
