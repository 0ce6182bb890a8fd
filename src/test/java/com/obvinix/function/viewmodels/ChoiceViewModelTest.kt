/*
 * Installs a Gallery of two photos and two videos. It asks ChoiceViewModel to load photos and then
 * videos, and checks the rows localFiles receives in gallery order. Each row holds the path, old
 * path, name, video flag and duration.
 */
package com.obvinix.function.viewmodels

import android.os.Looper
import androidx.lifecycle.LiveData
import com.evvarel.videoeditor.Gallery
import com.obvinix.function.beans.LocalFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChoiceViewModelTest {

    /** The loaders query off the main thread, so the value arrives after a few main-looper turns. */
    private fun <T> awaitNew(live: LiveData<T>, old: T?): T {
        // Allows up to 500 turns, each a looper idle followed by a 10 ms sleep.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The check is by identity, because the video load writes to the same LiveData that
            // still holds the photo list. Only a different list object counts as the new result.
            live.value?.let { if (it !== old) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no new value")
    }

    /**
     * Reduces each LocalFile to a list, so one assertEquals compares every field that matters.
     */
    private fun rows(files: List<LocalFile>) =
        files.map { listOf(it.videoPath, it.videoPathOld, it.videoName, it.isVideo, it.duration) }

    @Test
    fun listsThePhotosAndVideosMediaStoreHolds() {
        val gallery = Gallery(listOf("party.png", "balloons.png"), mapOf("seaside.mp4" to 12000L, "mountain.mp4" to 4500L)).install()
        val app = RuntimeEnvironment.getApplication()
        val viewModel = ChoiceViewModel()

        viewModel.loadLocalPhotoFiles(app)
        // Passing null as old accepts the first list that arrives.
        val photos = awaitNew(viewModel.localFiles, null)
        assertEquals(
            listOf(
                listOf(gallery.path("party.png"), gallery.path("party.png"), "party.png", false, 0L),
                listOf(gallery.path("balloons.png"), gallery.path("balloons.png"), "balloons.png", false, 0L)
            ),
            rows(photos)
        )

        viewModel.loadLocalVideoFiles(app)
        assertEquals(
            listOf(
                listOf(gallery.path("seaside.mp4"), gallery.path("seaside.mp4"), "seaside.mp4", true, 12000L),
                listOf(gallery.path("mountain.mp4"), gallery.path("mountain.mp4"), "mountain.mp4", true, 4500L)
            ),
            rows(awaitNew(viewModel.localFiles, photos))
        )
    }
}
