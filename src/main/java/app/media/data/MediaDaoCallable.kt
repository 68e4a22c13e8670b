package app.media.data

import androidx.room.RoomSQLiteQuery
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import java.util.concurrent.Callable

/**
 * One "SELECT * FROM media_table ..." query of [dao], run each time Room's flow asks, read into
 * entities. [kind] tells which of the callers' queries this is; every kind reads whole rows. A
 * flow's query is kept to run again on each change of the table, so it is released only when the
 * task is done with ([release]).
 */
class MediaDaoCallable(
    private val dao: MediaDaoImpl,
    private val query: RoomSQLiteQuery,
    val kind: Int
) : Callable<List<MediaEntity>> {

    override fun call(): List<MediaEntity> {
        val cursor = dao.database.query(query, null)
        try {
            val id = cursor.getColumnIndexOrThrow("id")
            val name = cursor.getColumnIndexOrThrow("name")
            val title = cursor.getColumnIndexOrThrow("title")
            val size = cursor.getColumnIndexOrThrow("size")
            val dateAdded = cursor.getColumnIndexOrThrow("date_added")
            val dateModified = cursor.getColumnIndexOrThrow("date_modified")
            val videoLength = cursor.getColumnIndexOrThrow("video_length")
            val mediaType = cursor.getColumnIndexOrThrow("media_type")
            val mimeType = cursor.getColumnIndexOrThrow("mime_type")
            val uri = cursor.getColumnIndexOrThrow("uri")
            val bucketName = cursor.getColumnIndexOrThrow("bucket_name")
            val path = cursor.getColumnIndexOrThrow("path")
            val hashValue = cursor.getColumnIndexOrThrow("hash_value")
            val pHashValue = cursor.getColumnIndexOrThrow("p_hash_value")
            val stringDate = cursor.getColumnIndexOrThrow("string_date_modified")
            val monthYear = cursor.getColumnIndexOrThrow("modified_month_and_year_string")
            val duplicates = cursor.getColumnIndexOrThrow("num_of_duplicates")
            val height = cursor.getColumnIndexOrThrow("height")
            val width = cursor.getColumnIndexOrThrow("width")
            val blur = cursor.getColumnIndexOrThrow("blur_value")
            val clear = cursor.getColumnIndexOrThrow("clear_value")
            val note = cursor.getColumnIndexOrThrow("note_value")
            val result = ArrayList<MediaEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(
                    MediaEntity(
                        cursor.getLong(id),
                        cursor.getStringOrNull(name),
                        cursor.getStringOrNull(title),
                        cursor.getLong(size),
                        cursor.getLong(dateAdded),
                        cursor.getLong(dateModified),
                        cursor.getLong(videoLength),
                        cursor.getInt(mediaType),
                        cursor.getStringOrNull(mimeType),
                        cursor.getStringOrNull(uri),
                        cursor.getStringOrNull(bucketName),
                        cursor.getStringOrNull(path),
                        cursor.getStringOrNull(hashValue),
                        cursor.getStringOrNull(pHashValue),
                        cursor.getStringOrNull(stringDate),
                        cursor.getStringOrNull(monthYear),
                        cursor.getInt(duplicates),
                        cursor.getLong(height),
                        cursor.getLong(width),
                        cursor.getFloat(blur),
                        cursor.getFloat(clear),
                        cursor.getFloat(note),
                    )
                )
            }
            return result
        } finally {
            cursor.close()
        }
    }

    /** Gives the query back to Room's pool once no flow will run it again. */
    fun release() {
        query.release()
    }

    private fun android.database.Cursor.getStringOrNull(index: Int): String? =
        if (isNull(index)) null else getString(index)
}
