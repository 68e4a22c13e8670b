package app.media.duplicates

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.k0_2
import app.json.SupportHolder
import app.media.data.MediaDaoImpl
import app.media.data.MediaTransactionCallable
import app.media.similar.SimilarImageRepository
import app.media7.MediaRepository
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import com.zalrozo.storage.engine.impl.data.database.MediaDatabase
import flows.FlowUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.toggle.SettingsToggler

/**
 * The storage cleaner's duplicate images, on scanned media in its Room database: the
 * repository that the app's services build lists the images whose content hash occurs more than
 * once, newest first, and removing them (as the media deleter does) empties the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DuplicateMediaRepositoryTest {

    private fun media(id: Long, mime: String, hash: String, modified: Long) = MediaEntity(
        id, "f$id", "f$id", 100L * id, modified, modified, 0L, 1, mime, "content://media/external/images/media/$id",
        "Camera", "/storage/emulated/0/DCIM/Camera/f$id", hash, "", "", "Mar, 2024", 0, 100L, 100L, 0f, 0f, 0f,
    )

    @Test
    fun duplicateImagesAreListedNewestFirstAndGoneOnceDeleted() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = Room.inMemoryDatabaseBuilder(context, MediaDatabase::class.java).build()
        val dao = database.mediaDao
        dao.insertMediaList(
            listOf(
                media(1, "image/jpeg", "aa", 1_000),
                media(2, "image/png", "aa", 3_000),
                media(3, "image/jpeg", "bb", 2_000),
                media(4, "video/mp4", "cc", 4_000),
                media(5, "video/mp4", "cc", 5_000),
                media(6, "image/jpeg", "no_hash", 6_000),
                media(7, "image/jpeg", "no_hash", 7_000),
                media(8, "image/jpeg", "", 8_000),
                media(9, "image/jpeg", "", 9_000),
            )
        )
        // Built as the app's services build it (AppServiceFactory, binding 3).
        val repository = MediaRepository(
            dao, k0_2(), SupportHolder(17), SettingsToggler(context), SimilarImageRepository(dao), DuplicateMediaRepository(dao)
        )

        val duplicates = repository.duplicateImages.observeDuplicateMedia().first()
        assertEquals(listOf(2L, 1L), duplicates.map { it.id })

        FlowUtils.execute(database, MediaTransactionCallable(dao as MediaDaoImpl, duplicates, 1))
        assertEquals(emptyList<Long>(), repository.duplicateImages.observeDuplicateMedia().first().map { it.id })
        assertEquals(listOf(9L, 8L, 7L, 6L, 5L, 4L, 3L), dao.observeAll().first().map { it.id })
        database.close()
    }
}
