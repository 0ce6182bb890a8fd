/*
 * loadPhotos and loadVideos differ only in the content URI and the isVideo flag they pass to load.
 * load queries MediaStore on the IO dispatcher and turns each row into a LocalFile. Both must be
 * called from a coroutine.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.obvinix.function.beans.LocalFile
import kotlinx.coroutines.withContext

/**
 * The gallery's photos and videos from MediaStore, newest first, as the pickers list them.
 * videoPathOld starts as the path, which the pickers check before a file is used.
 */
object LocalFileLoader {

    suspend fun loadPhotos(context: Context): List<LocalFile> =
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false)

    suspend fun loadVideos(context: Context): List<LocalFile> =
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true)

    private suspend fun load(context: Context, uri: Uri, isVideo: Boolean): List<LocalFile> =
        withContext(MainDispatchers.io()) {
            val columns = mutableListOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME)
            // Durations (ms) exist for videos only.
            if (isVideo) columns.add(MediaStore.Video.VideoColumns.DURATION)
            val files = mutableListOf<LocalFile>()
            // If the resolver returns a null cursor, the list stays empty. use closes the cursor
            // when the loop ends or throws.
            context.contentResolver.query(
                uri, columns.toTypedArray(), null, null, "${MediaStore.MediaColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows without a file path are skipped, so the list can be shorter than the
                    // cursor.
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) ?: continue
                    val file = LocalFile()
                    file.videoPath = path
                    file.videoPathOld = path
                    // The thumbnail path is the media path itself, since no separate thumbnail
                    // column is queried.
                    file.thumbPath = path
                    file.videoName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                    file.isVideo = isVideo
                    if (isVideo) {
                        file.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION))
                    }
                    files.add(file)
                }
            }
            files
        }
}
