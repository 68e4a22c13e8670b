package com.zalrozo.beam.clutterfly.presentation.details

import android.app.Application
import android.content.Context
import android.media.ExifInterface
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.media.di.ServiceContainer
import app.mediathumb.MediaThumbnailWriter
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import com.zalrozo.storage.engine.impl.data.database.MediaDatabase
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.toggle.SettingsToggler

/**
 * The storage cleaner's media information dialog: its view model, built as the generated code
 * builds it (a SavedStateHandle holding the dialog's argument, and the media services), shows the
 * file's name, size, path and resolution at once, then the camera and exposure read from the
 * file's EXIF block.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaInformationVMTest {

    /** A baseline JPEG of one 8x8 grey block (SOI, quantisation and Huffman tables, one scan, EOI). */
    private val jpeg = intArrayOf(
        0xFF, 0xD8, 0xFF, 0xDB, 0x00, 0x43, 0x00, *IntArray(64) { 1 },
        0xFF, 0xC0, 0x00, 0x0B, 0x08, 0x00, 0x08, 0x00, 0x08, 0x01, 0x01, 0x11, 0x00,
        0xFF, 0xC4, 0x00, 0x14, 0x00, 0x01, *IntArray(15), 0x00,
        0xFF, 0xC4, 0x00, 0x14, 0x10, 0x01, *IntArray(15), 0x00,
        0xFF, 0xDA, 0x00, 0x08, 0x01, 0x01, 0x00, 0x00, 0x3F, 0x00, 0x00,
        0xFF, 0xD9,
    ).map { it.toByte() }.toByteArray()

    @Test
    fun detailsShowTheFileThenItsCameraFromExif() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val file = File(context.cacheDir, "IMG_0001.jpg").apply { writeBytes(jpeg) }
        ExifInterface(file.path).apply {
            setAttribute(ExifInterface.TAG_MAKE, "Acme")
            setAttribute(ExifInterface.TAG_MODEL, "C-1")
            setAttribute(ExifInterface.TAG_F_NUMBER, "2.8")
            setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, "200")
            saveAttributes()
        }
        val entity = MediaEntity(
            1, "IMG_0001.jpg", "", 1536, 1_700_000_000, 1_700_000_000, 0, 1, "image/jpeg",
            "content://media/external/images/media/1", "Camera", file.path, "", "", "14 Nov 2023", "Nov, 2023",
            0, 8, 8, 0f, 0f, 0f,
        )
        val database = Room.inMemoryDatabaseBuilder(context, MediaDatabase::class.java).allowMainThreadQueries().build()
        val dao = database.mediaDao
        val services = ServiceContainer(dao, MediaThumbnailWriter(context, dao), SettingsToggler(context), context)

        val viewModel = MediaInformationVM(SavedStateHandle(mapOf("mediaEntityModel" to entity)), services)
        shadowOf(Looper.getMainLooper()).idle()

        val info = viewModel.infoState.value
        assertEquals("IMG_0001.jpg", info.name)
        assertEquals("1.5 KB", info.size)
        assertEquals(file.path, info.pathOrBucket)
        assertEquals("8*8", info.resolution)
        assertEquals("14 Nov 2023", info.date)
        assertEquals("Acme C-1", info.camera)
        assertEquals("f/2.8  --  --  ISO200", info.otherInformation)
        assertEquals(true, info.shouldShowAdditionalPanel)
        database.close()
    }
}
