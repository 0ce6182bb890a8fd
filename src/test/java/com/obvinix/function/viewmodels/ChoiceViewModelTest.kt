package com.obvinix.function.viewmodels

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import com.obvinix.function.beans.LocalFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** MediaStore holding two photos and two videos; it answers the columns asked for. */
class TwoOfEachMediaStore : ContentProvider() {
    private val photos = listOf(
        mapOf(MediaStore.MediaColumns.DATA to "/sdcard/DCIM/b.jpg", MediaStore.MediaColumns.DISPLAY_NAME to "b.jpg"),
        mapOf(MediaStore.MediaColumns.DATA to "/sdcard/DCIM/a.png", MediaStore.MediaColumns.DISPLAY_NAME to "a.png")
    )
    private val videos = listOf(
        mapOf(MediaStore.MediaColumns.DATA to "/sdcard/DCIM/c.mp4", MediaStore.MediaColumns.DISPLAY_NAME to "c.mp4", MediaStore.Video.VideoColumns.DURATION to 12000L),
        mapOf(MediaStore.MediaColumns.DATA to "/sdcard/Movies/d.mp4", MediaStore.MediaColumns.DISPLAY_NAME to "d.mp4", MediaStore.Video.VideoColumns.DURATION to 4500L)
    )

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val rows = when (uri) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI -> photos
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI -> videos
            else -> emptyList()
        }
        return MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ChoiceViewModelTest {

    /** The loaders query off the main thread, so the value arrives after a few main-looper turns. */
    private fun <T> awaitNew(live: LiveData<T>, old: T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { if (it !== old) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no new value")
    }

    private fun rows(files: List<LocalFile>) =
        files.map { listOf(it.videoPath, it.videoPathOld, it.videoName, it.isVideo, it.duration) }

    @Test
    fun listsThePhotosAndVideosMediaStoreHolds() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, TwoOfEachMediaStore())
        val app = RuntimeEnvironment.getApplication()
        val viewModel = ChoiceViewModel()

        viewModel.loadLocalPhotoFiles(app)
        val photos = awaitNew(viewModel.localFiles, null)
        assertEquals(
            listOf(
                listOf("/sdcard/DCIM/b.jpg", "/sdcard/DCIM/b.jpg", "b.jpg", false, 0L),
                listOf("/sdcard/DCIM/a.png", "/sdcard/DCIM/a.png", "a.png", false, 0L)
            ),
            rows(photos)
        )

        viewModel.loadLocalVideoFiles(app)
        assertEquals(
            listOf(
                listOf("/sdcard/DCIM/c.mp4", "/sdcard/DCIM/c.mp4", "c.mp4", true, 12000L),
                listOf("/sdcard/Movies/d.mp4", "/sdcard/Movies/d.mp4", "d.mp4", true, 4500L)
            ),
            rows(awaitNew(viewModel.localFiles, photos))
        )
    }
}
