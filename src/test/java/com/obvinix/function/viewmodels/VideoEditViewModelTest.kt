/*
 * Runs VideoEditViewModel.exportVideo on a sample MP4 under Robolectric and checks two things: the
 * LiveData values it reports, and the file it writes. JCodec decodes that file to count its frames
 * and read its size.
 */
package com.obvinix.function.viewmodels

import android.app.Activity
import com.dalnonia.editor.Transform
import java.io.File
import org.jcodec.api.FrameGrab
import org.jcodec.common.io.NIOUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoEditViewModelTest {

    @Test
    fun exportWritesTheClipToTheOutputPathAndReportsCompletion() {
        val app = RuntimeEnvironment.getApplication()
        // setup drives the activity through create, start and resume, so exportVideo gets a
        // running activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val input = File("stubs/server/data/files/previews/balloons.mp4")
        val output = File(app.externalCacheDir, "clip.MP4")

        val viewModel = VideoEditViewModel()
        viewModel.exportVideo(0, 1000, 6000, 288, 512, input.path, output.path, 25, activity, Transform())

        // await waits for the status LiveData to hold a value; the path and progress values are
        // read only after that.
        assertEquals(1, viewModel.statusLiveData.await())
        assertEquals(output.path, viewModel.outputPathLiveData.value)
        assertEquals(100, viewModel.progressLiveData.value)
        // the ended export, which holds the activity, is not kept
        assertNull(viewModel.mediaExport)
        // the clip's first second (all of it) at 25 fps and the output size
        NIOUtils.readableChannel(output).use { assertEquals(25, FrameGrab.createFrameGrab(it).videoTrack.meta.totalFrames) }
        // Frame 0 must have the width and height passed to exportVideo, 288 and 512.
        assertEquals(288 to 512, FrameGrab.getFrameFromFile(output, 0).let { it.width to it.height })
    }
}
