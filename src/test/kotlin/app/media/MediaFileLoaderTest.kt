package app.media

import android.app.Application
import android.content.Context
import android.webkit.MimeTypeMap
import androidx.test.core.app.ApplicationProvider
import app.format.units.Capability
import common.DispatcherProvider
import core.SharedFileRepository
import kotlinx.coroutines.runBlocking
import net.valnelor.AndroidImageHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.EventLogger
import java.io.File

/** The files shared from another app are listed with the capability their MIME type names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaFileLoaderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aSharedAudioFileIsListedAsAudio() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg")
        val shared = SharedFileRepository(context, DispatcherProvider(28))
        shared.directory.mkdirs()
        File(shared.directory, "0_song.mp3").writeText("ID3")
        val resolver = app.importer.MimeTypeResolver(
            context, app.importer.DirectoryProvider(context),
            app.importer.FileManager(app.importer.DirectoryProvider(context), fileutil.FileUtil()),
            fileutil.FileUtil(), app.analytics.CrashReporter,
        )
        val loader = MediaFileLoader(EventLogger(context), shared, DispatcherProvider(28), AndroidImageHelper(), resolver)

        val files = runBlocking { loader.loadFiles() }

        assertEquals(listOf(Capability.AUDIOS), files.map { it.capability })
    }
}
