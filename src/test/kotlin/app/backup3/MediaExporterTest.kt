package app.backup3

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.contacts5.ProgressTimer
import app.contacts6.EventsHolder
import app.di.ConfigurationSource
import app.format.units.Capability
import app.importer.DirectoryProvider
import app.importer.FileManager
import app.migration.MediaFileImporter
import app.transfer3.TransferController
import common.EventLogger
import config.AppConfigurationProvider
import fileutil.FileUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * A received picture is reported to the transfer under its path here as the name and its path at
 * the source as the object's id, as the chat and memo exporters report theirs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaExporterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private class Reports : TransferController {
        val retried = ArrayList<List<String?>>()
        override suspend fun checkTransfer(capability: Capability, key: String, value: Long) {}
        override fun clear() {}
        override suspend fun retryTransfer(capability: Capability, key: String?, label: String?, path: String, value: Long) {
            retried.add(listOf(key, path))
        }
        override suspend fun startTransfer(capability: Capability, key: String?, label: String?, path: String, value: Long) {}
    }

    @Test
    fun aPictureIsReportedWithItsLocalPathAndItsPathAtTheSource() {
        val config = AppConfigurationProvider(context, ConfigurationSource()).loadConfig()
        val exporter = MediaExporter(
            EventLogger(),
            MediaFileImporter(EventsHolder(context), config, DirectoryProvider(context), FileUtil(), FileManager(DirectoryProvider(context), FileUtil())),
            ProgressTimer(),
        )
        val local = File(context.cacheDir, "a.jpg").path
        val picture = MediaFile("a.jpg", local, emptyList(), MediaKind.Picture, "DCIM/Camera/a.jpg", "a.jpg")
        val reports = Reports()

        runBlocking { exporter.execute(picture, reports) }

        assertEquals(listOf(listOf(local, "DCIM/Camera/a.jpg")), reports.retried)
    }
}
