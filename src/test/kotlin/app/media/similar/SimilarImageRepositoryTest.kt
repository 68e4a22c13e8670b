package app.media.similar

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import com.zalrozo.storage.engine.impl.data.database.MediaDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The similar images' rule on the scanned pictures' perceptual hashes: a picture whose hash differs
 * from its group's first by 7 bits joins the group, by 8 it does not, and it is compared with the
 * group's first only (not with a picture that joined); a group of one is not listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimilarImageRepositoryTest {

    /** A picture modified at [modified] whose 49-bit hash has its first [ones] bits set. */
    private fun picture(id: Long, ones: Int, modified: Long) = MediaEntity(
        id, "f$id", "f$id", 100L, modified, modified, 0L, 1, "image/png", "content://media/external/images/media/$id",
        "Camera", "/storage/emulated/0/DCIM/Camera/f$id", "1".repeat(ones) + "0".repeat(49 - ones), "", "", "Mar, 2024", 0, 100L, 100L, 0f, 0f, 0f,
    )

    @Test
    fun sevenBitsFromTheGroupsFirstJoinItEightDoNot() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), MediaDatabase::class.java).build()
        // Newest first: 1 starts the group; 2 is 7 bits from it; 3 is 8 bits from 1 and 1 bit from 2.
        database.mediaDao.insertMediaList(listOf(picture(1, 0, 3_000), picture(2, 7, 2_000), picture(3, 8, 1_000)))
        assertEquals(listOf(1L, 2L), SimilarImageRepository(database.mediaDao).observeSimilarMedia().first().map { it.id })
        database.close()
    }
}
