package app.media.similar

import app.media.data.MediaDao
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import image.hash.PerceptualHash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The storage cleaner's similar-images source over the scanned media of [mediaDao].
 */
class SimilarImageRepository(val mediaDao: MediaDao) {
    /** The scanned pictures that fall in a group of similar pictures ([similarGroups]), group by group. */
    fun observeSimilarMedia(): Flow<List<MediaEntity>> =
        mediaDao.observeAll().map { similarGroups(it).flatten() }.flowOn(Dispatchers.IO)

    // No rule tells a related picture, and the classifier's class is no column: that group lists
    // no media.
    fun observeRelatedImageMedia(): Flow<List<MediaEntity>> = flowOf(emptyList())

    companion object {
        /**
         * The groups of pictures whose perceptual hashes (the media engine's hash value) differ by
         * less than 8: the hashed pictures, newest first, each compared with its group's first only;
         * a grouped picture joins no later group, and a group of one is dropped.
         */
        fun similarGroups(rows: List<MediaEntity>): List<List<MediaEntity>> {
            val left = rows.filter { it.mimeType.orEmpty().startsWith("image", ignoreCase = true) && it.hashValue.orEmpty() !in listOf("", "no_hash") }
                .sortedByDescending { it.dateModified }.toMutableList()
            val groups = mutableListOf<List<MediaEntity>>()
            while (left.isNotEmpty()) {
                val first = left.removeAt(0)
                val group = listOf(first) + left.filter { PerceptualHash.hammingDistance(first.hashValue, it.hashValue) in 0..7 }
                left.removeAll(group)
                if (group.size > 1) groups += group
            }
            return groups
        }
    }
}
