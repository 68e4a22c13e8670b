package app.transfer5

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.MultiTypeWrapper
import app.format.units.Capability
import app.request.TransferState
import app.time.DateTimeProvider
import app.transfer.entity.TransferredDataEntity
import com.zalrozo.migration.persistence.MigrationDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import migrations.MigrationSchema
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Receiving keeps a record of each category of a transfer in the migration database
 * ("com.zalrozo.migration", built as the singleton component builds it): the records written
 * through the DAO's insert statement are what the pause/resume repository finds for that transfer
 * when it is resumed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferredDataRecordsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = Room.databaseBuilder(context, MigrationDatabase::class.java, "com.zalrozo.migration")
        .addMigrations(*MigrationSchema.MIGRATIONS)
        .fallbackToDestructiveMigration()
        .build()

    @After
    fun tearDown() {
        database.close()
        context.deleteDatabase("com.zalrozo.migration")
    }

    @Test
    fun aTransfersRecordsAreFoundForItsIdOnly() = runBlocking(Dispatchers.IO) {
        val dao = database.getFileExtensionDao()
        dao.insertAdapter.insert(
            TransferredDataEntity(0, "transfer-1", "PICTURES", listOf("a.jpg", "b.jpg"), "transferring", 1, 2, 5, 100, 200),
        )
        dao.insertAdapter.insert(
            TransferredDataEntity(0, "transfer-1", "CONTACTS", listOf("12"), "transferred", 0, 12, 12, 100, 150),
        )
        dao.insertAdapter.insert(
            TransferredDataEntity(0, "transfer-2", "SMS", listOf("1"), "queue", 0, 0, 3, 300, 300),
        )
        val repository = TransferredDataRepository(MultiTypeWrapper(DateTimeProvider(null)), dao, DateTimeProvider(null))

        val records = repository.findByTransferId("transfer-1")

        assertEquals(2, records.size)
        val pictures = records[0]
        assertEquals(listOf("a.jpg", "b.jpg"), pictures.transferredData)
        assertEquals(100L, pictures.startTime)
        assertEquals(200L, pictures.endTime)
        assertEquals(Capability.PICTURES, pictures.transferredDataInfo.capability)
        assertEquals(TransferState.TRANSFERRING, pictures.transferredDataInfo.state)
        assertEquals(5L, pictures.transferredDataInfo.totalCount)
        assertEquals(Capability.CONTACTS, records[1].transferredDataInfo.capability)
        assertEquals(TransferState.TRANSFERRED, records[1].transferredDataInfo.state)
        assertTrue(repository.findByTransferId(null).isEmpty())
    }
}
