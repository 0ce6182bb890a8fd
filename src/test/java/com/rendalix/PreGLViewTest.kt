/*
 * Drives PreGLView under Robolectric with no real window: the tests call its SurfaceHolder
 * callbacks themselves to start and stop the render thread. The first test exports the shared
 * one-slot template to an MP4 and checks the progress values and the file's first box. The second
 * resizes a preview surface twice and checks that the animator holds a single listener.
 */
package com.rendalix

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ExportProgressListener
import unnamed.loadedOneSlotTemplate

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreGLViewTest {

    @Test
    fun exportsTheCompositionToAVideoFileReportingProgressToTheEnd() {
        val app = RuntimeEnvironment.getApplication()
        val replacer = loadedOneSlotTemplate()
        val output = File(app.cacheDir, "out.mp4")

        val reported = mutableListOf<Float>()
        val done = CountDownLatch(1)
        val view = PreGLView(app)
        view.configure(replacer, null, output.path, 2_000_000, null, object : ExportProgressListener {
            override fun onStart() = Unit
            // Progress comes from the render thread rather than the test thread, so each add locks
            // the list.
            override fun onProgress(progress: Float) { synchronized(reported) { reported.add(progress) } }
            override fun onSuccess() = done.countDown()
        })
        view.exportVideo()
        // the window's surface appears: the render thread starts and the export runs on it
        view.surfaceCreated(view.holder)
        // A false here means onSuccess did not arrive within 60 s.
        assertTrue(done.await(60, TimeUnit.SECONDS))
        view.surfaceDestroyed(view.holder)

        // one frame per tenth of a second, then the last one at 1
        assertEquals(11, reported.size)
        // A list equal to its sorted copy shows that progress never went down.
        assertEquals(reported.sorted(), reported)
        assertEquals(1f, reported.last(), 0f)
        // An MP4 starts with a box whose 4-byte size is followed by its type, so bytes 4 to 7 must
        // read ftyp.
        assertEquals("ftyp", String(output.readBytes().copyOfRange(4, 8)))
    }

    @Test
    fun aPreviewSurfaceResizedTwiceKeepsOneCopyOfTheAnimatorListener() {
        val view = PreGLView(RuntimeEnvironment.getApplication())
        view.markResetOnStart() // as the preview screen does: the surface drives the animator
        view.surfaceCreated(view.holder)
        view.surfaceChanged(view.holder, 0, 64, 112)
        view.surfaceChanged(view.holder, 0, 112, 64) // rotated
        val handled = CountDownLatch(1)
        // Waiting for this posted task lets the work queued before it on renderListener run first,
        // including the two resizes.
        view.renderListener.post { handled.countDown() }
        assertTrue(handled.await(10, TimeUnit.SECONDS))
        // Exactly one listener must remain after one surfaceCreated and two surfaceChanged calls.
        assertEquals(1, view.renderThread.animator.listeners.size)
        view.surfaceDestroyed(view.holder)
    }
}
