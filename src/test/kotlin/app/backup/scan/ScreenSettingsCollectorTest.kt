package app.backup.scan

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Clone, sending: the screen settings that the old phone sends are its screen-off
 * timeout and brightness, read from Settings.System, timeout first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenSettingsCollectorTest {

    @Test
    fun readsTheScreenTimeoutAndBrightness() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Settings.System.putLong(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 60_000L)
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)

        val collector = ScreenSettingsCollector(context)
        val settings = collector.readScreenSettings()

        assertEquals(listOf("screen_off_timeout" to "60000", "screen_brightness" to "128"), settings.toList())
        assertEquals(2, collector.countScreenSettings())
    }
}
