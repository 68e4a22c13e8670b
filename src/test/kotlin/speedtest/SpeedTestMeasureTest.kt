package speedtest

import android.app.Application
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import netstats.DownloadSpeed
import netstats.Stopped
import netstats.UploadSpeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import speedtestserver.SpeedTestServer

/**
 * Speed test, download and upload: against the chosen server (a local stand-in of an Ookla
 * server), four parallel downloads of the random images and four parallel uploads to upload.php
 * run for ten seconds each, with the measured speed reported as they go and a final speed at the
 * end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedTestMeasureTest {

    @Test
    fun measuresDownloadThenUploadAgainstTheChosenServer() = runBlocking {
        SpeedTestServer().use { server ->
            val download = mutableListOf<Any?>()
            SpeedTestRunner(SpeedTester(), server.baseUrl()).run(FlowCollector { download.add(it) })

            val upload = mutableListOf<Any>()
            TestRunner(SpeedTester(), server.baseUrl() + "upload.php").run(FlowCollector { upload.add(it) })

            assertEquals(listOf(Stopped.INSTANCE, DownloadSpeed(0.0)), download.take(2))
            assertTrue(server.bytesServed.get() >= 4 * 4000L * 4000L)
            assertTrue((download.last() as DownloadSpeed).speed > 0.0)

            assertEquals(listOf(Stopped.INSTANCE, UploadSpeed(0.0)), upload.take(2))
            assertTrue(server.bytesReceived.get() >= 4 * 153600L)
            assertTrue((upload.last() as UploadSpeed).speed > 0.0)
        }
    }
}
