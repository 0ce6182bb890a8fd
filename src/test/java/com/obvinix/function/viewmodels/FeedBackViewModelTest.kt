/*
 * Tests that FeedBackViewModel sends feedback and a zipped log to StandInServer. The server runs
 * in a new empty temp folder on the port taken from the base_url string. JUnit builds a new
 * instance for each test method, so each test gets its own folder. The first test checks the
 * feedback JSON, then writes a log line and checks that the zip holds it in log.txt. The second
 * test gives a log path that does not exist and expects error 1002 with nothing received.
 */
package com.obvinix.function.viewmodels

import java.io.File
import java.net.URI
import java.nio.file.Files
import java.util.zip.ZipFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import unnamed.AppPaths
import unnamed.LogUtil
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class FeedBackViewModelTest {

    // an empty data folder of its own, so that what it receives is this test's alone
    private val server = StandInServer.start(
        Files.createTempDirectory("server").toFile(),
        URI(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port
    )

    @After
    fun stopServer() {
        // Stops the server each test started when its instance was built.
        server.stop()
    }

    @Test
    fun feedbackAndZippedLogReachTheServersFolder() {
        val viewModel = FeedBackViewModel()
        viewModel.sendFeedBack("me@example.org", "Export stalls")
        // await idles the main looper until the result is delivered, or returns null after 20 s.
        assertEquals(true, viewModel.cmsSuccess.await())
        val feedback = File(server.receivedDir(), "feedback-1.json").readText()
        assertTrue(feedback, feedback.contains("\"useremail\":\"me@example.org\"") && feedback.contains("\"content\":\"Export stalls\""))

        val log = LogUtil.getInstance()
        log.write("before the feedback")
        // The log is written before the send, so the zip must contain the line.
        viewModel.sendFeedBackLog("me@example.org", log.logPath, null, null, "1.0.2")
        assertEquals(true, viewModel.logSuccess.await())
        val zipped = ZipFile(File(server.receivedDir(), "log-1.zip")).use { zip ->
            zip.getInputStream(zip.getEntry("log.txt")).reader().readText()
        }
        assertTrue(zipped, zipped.contains("before the feedback"))
        assertTrue(File(server.receivedDir(), "log-1.json").readText().contains("\"useremail\":\"me@example.org\""))
    }

    @Test
    fun logsThatCannotBeZippedPostError1002() {
        val viewModel = FeedBackViewModel()
        viewModel.sendFeedBackLog("me@example.org", File(AppPaths.logDir(), "missing.txt").path, null, null, "1.0.2")
        // The missing file makes the zip step fail, so logError carries 1002 and logSuccess stays
        // unset.
        assertEquals(1002, viewModel.logError.await()!!.code)
        assertEquals(null, viewModel.logSuccess.value)
        // File.list returns null when the folder does not exist, so this shows the server never
        // received anything.
        assertEquals(null, server.receivedDir().list())
    }
}
