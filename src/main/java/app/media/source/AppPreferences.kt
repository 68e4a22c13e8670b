package app.media.source

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.home3.Completed
import app.home3.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.model.StorageMediaModel

/**
 * The storage cleaner's access to the device: the context whose content resolver removes media
 * files ([in.MediaDeleter]) and that the storage repository reads.
 */
class AppPreferences(val context: Context) {

    /** The device's images and videos as MediaStore lists them (newest first), as one [Completed] result. */
    fun observeStorage(): Flow<ResultState> = flow {
        emit(Completed(query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) +
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)))
    }

    private fun query(collection: Uri, mediaType: Int): List<StorageMediaModel> {
        val columns = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
        )
        val cursor = context.contentResolver.query(collection, columns, null, null, "${MediaStore.MediaColumns.DATE_MODIFIED} DESC")
            ?: return emptyList()
        return cursor.use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                val id = it.getLong(0)
                StorageMediaModel(
                    id, it.getString(1).orEmpty(), it.getString(2).orEmpty(), it.getLong(3), it.getLong(4), it.getLong(5),
                    mediaType, it.getString(6).orEmpty(), Uri.withAppendedPath(collection, id.toString()).toString(),
                    it.getString(7).orEmpty(), it.getString(8).orEmpty(), if (it.isNull(9)) null else it.getLong(9),
                    it.getLong(10), it.getLong(11),
                )
            }.toList()
        }
    }
}
