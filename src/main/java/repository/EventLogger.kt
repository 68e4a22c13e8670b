package repository

import android.content.Context
import android.provider.MediaStore
import app.media3.AudioMode
import app.media3.MediaFileInfo

/**
 * The device's media as MediaStore lists them, which the share's content selection loads
 * (app.media.MediaFileLoader.mediaRepository): [loadMedia] gives the images (AudioMode.standard),
 * the videos (AudioMode.extended) or the audio files (app.media3.AudioOptions), each with its name,
 * path and size.
 */
class EventLogger(private val context: Context) {
    fun loadMedia(query: Any): List<MediaFileInfo> {
        val collection = when (query) {
            AudioMode.standard -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            AudioMode.extended -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        val columns = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE)
        return context.contentResolver.query(collection, columns, null, null, null)?.use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(MediaFileInfo(cursor.getString(0).orEmpty(), cursor.getString(1).orEmpty(), cursor.getLong(2)))
                }
            }
        }.orEmpty()
    }
}
