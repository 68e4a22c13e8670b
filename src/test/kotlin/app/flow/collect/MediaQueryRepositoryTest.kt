package app.flow.collect

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.zalrozo.storage.engine.impl.data.database.MediaDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.model.MediaSelection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The storage cleaner's chat-app media groups, on scanned media stored in its Room database
 * (media_table): the Telegram group is the rows of the "Telegram" bucket, the Signal group the
 * files whose name starts with "signal"; each comes sorted by date under month titles and by size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaQueryRepositoryTest {

    private fun media(id: Long, name: String, bucket: String, size: Long, modified: Long, month: String) = MediaEntity(
        id, name, name, size, modified, modified, 0L, 1, "image/jpeg", "content://media/external/images/media/$id",
        bucket, "/storage/emulated/0/Pictures/$bucket/$name", "", "", "", month, 0, 100L, 100L, 0f, 0f, 0f,
    )

    @Test
    fun chatAppGroupsComeFromTheirBucketsByDateAndBySize() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = Room.inMemoryDatabaseBuilder(context, MediaDatabase::class.java).build()
        val dao = database.mediaDao
        dao.insertMediaList(
            listOf(
                media(1, "t1.jpg", "Telegram", 300, 3_000, "Mar, 2024"),
                media(2, "t2.jpg", "Telegram", 900, 2_000, "Feb, 2024"),
                media(3, "t3.jpg", "Telegram", 100, 1_000, "Feb, 2024"),
                media(4, "signal-2024.jpg", "Pictures", 50, 4_000, "Apr, 2024"),
                media(5, "holiday.jpg", "Camera", 700, 5_000, "May, 2024"),
            )
        )
        // A row whose id is stored already is kept as it was.
        dao.insertMediaList(listOf(media(1, "other.jpg", "Camera", 1, 1, "Jan, 2024")))

        val telegram = MediaQueryRepository(dao, 3).loadMediaByBucket().first()
        val byDate = telegram.sortByDateList.map { if (it is MediaSelection) it.title else (it as MediaEntity).id }
        assertEquals(listOf<Any>("Mar, 2024", 1L, "Feb, 2024", 2L, 3L), byDate)
        assertEquals(listOf(2L, 1L, 3L), telegram.sortBySizeList.map { (it as MediaEntity).id })

        val signal = MediaQueryRepository(dao, 2).loadMediaByBucket().first()
        assertEquals(listOf(4L), signal.sortBySizeList.map { (it as MediaEntity).id })
        database.close()
    }
}
