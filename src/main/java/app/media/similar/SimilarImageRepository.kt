package app.media.similar

import app.media.data.MediaDao
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The storage cleaner's similar-images source over the scanned media of [mediaDao].
 */
class SimilarImageRepository(val mediaDao: MediaDao) {
    // The first commit has no query that tells a similar or a related picture (the home counts
    // none either, MappedFlow): their groups list no media.
    fun observeSimilarMedia(): Flow<List<MediaEntity>> = flowOf(emptyList())

    fun observeRelatedImageMedia(): Flow<List<MediaEntity>> = flowOf(emptyList())
}
