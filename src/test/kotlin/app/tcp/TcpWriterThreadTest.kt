package app.tcp

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.logging.AppLogger
import app.message.PacketFrame
import app.network.NetworkListener
import network.NetworkHelper
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The TCP writer thread's handler, asked for from another thread. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TcpWriterThreadTest {

    @Test
    fun aHandlerAskedForBeforeTheLooperIsReadyComesOnceTheThreadRuns() {
        val logger = object : AppLogger {}
        val listener = object : NetworkListener {
            override fun onDisconnected(host: String, socket: ConnectionManager) {}
            override fun onNetworkReady() {}
            override fun onWriterReady() {}
            override fun stopListening() {}
            override fun onConnectionClosed(host: String) {}
            override suspend fun send(packet: PacketFrame) {}
        }
        val network = object : NetworkHelper {
            override fun currentSsid(): String? = null
            override fun localIpAddress() = ""
            override fun is5GHz() = false
        }
        val connection = ConnectionManager(ApplicationProvider.getApplicationContext(), listener, network, logger)
        val writer = TcpWriterThread(connection, null, logger).apply { isDaemon = true }
        val asker = Thread { writer.ensureHandler() }.apply { isDaemon = true; start() }
        while (asker.state != Thread.State.WAITING) Thread.sleep(10)
        val starter = Thread { writer.start() }.apply { isDaemon = true; start() }
        asker.join(5_000)
        val handler = writer.handler
        // Without a handler the threads are stuck: a looper handed to the asker frees them.
        if (handler == null) synchronized(writer.lock) { writer.threadLooper = Looper.getMainLooper(); writer.lock.notifyAll() }
        starter.join()
        writer.quitSafely()
        assertNotNull(handler)
    }
}
