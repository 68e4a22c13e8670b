package app.media.di

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import media.model.MediaSelection
import app.mediathumb.MediaThumbnailWriter
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import com.zalrozo.storage.engine.impl.data.database.MediaDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.toggle.SettingsToggler

/**
 * The storage cleaner's media lists of a messenger's folder: over the scanned media in its Room
 * database, the services' container (as the DI's binding 5 builds it) lists the folder's files
 * newest first under month titles, and the same files largest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessengerMediaListTest {

    private fun media(id: Long, bucket: String, size: Long, modified: Long, month: String) = MediaEntity(
        id, "f$id", "f$id", size, modified, modified, 0L, 1, "image/jpeg", "content://media/external/images/media/$id",
        bucket, "/storage/emulated/0/Pictures/$bucket/f$id", "", "", "", month, 0, 100L, 100L, 0f, 0f, 0f,
    )

    @Test
    fun listsAFoldersMediaByMonthNewestFirstAndBySizeLargestFirst() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = Room.inMemoryDatabaseBuilder(context, MediaDatabase::class.java).build()
        val dao = database.mediaDao
        dao.insertMediaList(
            listOf(
                media(1, "Telegram", 5_000, 1_000, "Jan, 2024"),
                media(2, "Telegram", 90_000, 2_000, "Jan, 2024"),
                media(3, "Telegram", 20_000, 3_000, "Feb, 2024"),
                media(4, "Camera", 900_000, 4_000, "Feb, 2024"),
            )
        )
        val container = ServiceContainer(dao, MediaThumbnailWriter(context, dao), SettingsToggler(context), context)

        val lists = container.favoriteMedia.value.loadMediaByBucket().first()

        assertEquals(
            listOf("Feb, 2024", 3L, "Jan, 2024", 2L, 1L),
            lists.sortByDateList.map { if (it is MediaSelection) it.title else (it as MediaEntity).id },
        )
        assertEquals(listOf(2L, 3L, 1L), lists.sortBySizeList.map { (it as MediaEntity).id })
        database.close()
    }
}
