package app.media.data

import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.flow.Flow

/**
 * The storage cleaner's table of scanned media ("media_table" of MediaDatabase).
 */
interface MediaDao {

    /** Every stored media row, newest date_modified first, again on each change of the table. */
    fun observeAll(): Flow<List<MediaEntity>>

    /** The same rows as [observeAll]; the name some callers use. */
    fun getAll(): Flow<List<MediaEntity>> = observeAll()

    /** Inserts the rows, replacing any stored row with the same id. */
    suspend fun insertAll(media: List<MediaEntity>)

    /** Inserts the rows, keeping a stored row with the same id unchanged. */
    suspend fun insertMediaList(media: List<MediaEntity>)

    /** Deletes the rows with the ids of these entities. */
    suspend fun deleteMedia(media: List<MediaEntity>)

    suspend fun deleteAllMedia()
}
