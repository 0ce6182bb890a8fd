package com.evvarel.videoeditor

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/**
 * The device's MediaStore, holding copies of the server stand-in's images as photos and of its
 * preview videos with the given lengths (ms); it answers the columns asked for.
 */
class Gallery(photos: List<String>, videos: Map<String, Long> = emptyMap()) : ContentProvider() {
    private val dcim = File(RuntimeEnvironment.getApplication().filesDir, "DCIM").apply { mkdirs() }
    private val photoRows = photos.map { row(File("stubs/server/data/files/images", it), null) }
    private val videoRows = videos.map { (name, ms) -> row(File("stubs/server/data/files/previews", name), ms) }

    /** The path the gallery keeps the named file at. */
    fun path(name: String) = File(dcim, name).path

    private fun row(source: File, duration: Long?): Map<String, Any?> {
        val copy = source.copyTo(File(dcim, source.name), overwrite = true)
        return mapOf(
            MediaStore.MediaColumns.DATA to copy.path, MediaStore.MediaColumns.DISPLAY_NAME to copy.name,
            MediaStore.Video.VideoColumns.DURATION to duration
        )
    }

    /** Installs it as the app's MediaStore. */
    fun install() = apply { ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, this) }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val rows = when (uri) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI -> photoRows
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI -> videoRows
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
