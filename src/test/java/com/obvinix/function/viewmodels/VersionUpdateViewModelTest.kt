/*
 * Checks VersionUpdateViewModel.checkVersion against a local server. Each test first sets the
 * version code the server serves. A code above the app's 8 must report an update, and a code equal
 * to 8 must report none.
 */
package com.obvinix.function.viewmodels

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class VersionUpdateViewModelTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts its own server, and
     * stopServer stops it after the test.
     */
    private val server = StandInServer.start()

    @After
    fun stopServer() {
        server.stop()
    }

    private fun hasUpdate(servedCode: String): Boolean? {
        server.setVersionCode(servedCode)
        val viewModel = VersionUpdateViewModel()
        // as Main and Settings ask: the app is version 8
        viewModel.checkVersion("1.0.2", 8)
        return viewModel.hasUpdate.await()
    }

    @Test
    fun aServedCodeAboveTheAppsIsAnUpdate() {
        assertEquals(true, hasUpdate("9"))
    }

    @Test
    fun theAppsOwnCodeIsNoUpdate() {
        assertEquals(false, hasUpdate("8"))
    }
}
