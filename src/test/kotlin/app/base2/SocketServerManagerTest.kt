package app.base2

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.core2.WifiInfoProvider
import app.datetime.DateFormatter
import app.device4.DeviceInfo
import app.devicelog.DeviceLogger
import app.di.ConfigurationSource
import app.message.PacketFrame
import app.network.NetworkListener
import app.taskqueue.TopicOperationQueue
import app.tcp.ConnectionManager
import app.tcp.TcpListenerRunnable
import app.time.DateTimeProvider
import common.DispatcherProvider
import config.AppConfigurationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.EventLogger
import net.valnelor.AndroidImageHelper
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Clone, connecting, sending and discovery: two SocketServerManagers
 * on this machine play the old and the new phone over loopback, as the app's transfer engine runs
 * them (TCP 5566, length-prefixed packets; UDP 5565 discovery).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocketServerManagerTest {

    /** The phones' ports are fixed: test JVMs take turns (LoopbackReceiver's lock). */
    private val turn = java.nio.channels.FileChannel.open(java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "beam-loopback.lock"),
        java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE).lock()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val managers = ArrayList<SocketServerManager>()

    private val appLogger = DeviceLogger(
        context,
        DateFormatter(DateTimeProvider(null)),
        DeviceInfo(context, AndroidImageHelper()),
        AppConfigurationProvider(context, ConfigurationSource()).loadConfig(),
        DispatcherProvider(28),
    )

    /** Records what the connection tells the phone's side of the transfer. */
    private class Recorder : NetworkListener {
        val writerReady = CountDownLatch(1)
        val networkReady = CountDownLatch(1)
        val accepted = CountDownLatch(1)
        val packets = LinkedBlockingQueue<PacketFrame>()

        override fun onDisconnected(host: String, socket: ConnectionManager) {}
        override fun onNetworkReady() = networkReady.countDown()
        override fun onWriterReady() = writerReady.countDown()
        override fun stopListening() = accepted.countDown()
        override fun onConnectionClosed(host: String) {}
        override suspend fun send(packet: PacketFrame) {
            packets.add(packet)
        }
    }

    private fun manager(listener: NetworkListener): SocketServerManager {
        val wifi = WifiInfoProvider(
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager,
            AndroidImageHelper(),
            object : EventLogger {
                override fun logEvent(name: String, params: Map<String, Any?>) {}
                override fun logScreen(screenName: String) {}
            },
        )
        return SocketServerManager(context, appLogger, wifi).also {
            it.smartNetworkListener = listener
            managers.add(it)
        }
    }

    @After
    fun tearDown() {
        runBlocking {
            managers.forEach {
                it.stopTcpServer()
                it.stopTcpSocket()
                it.toggleUdpServer(false)
            }
        }
        scope.cancel()
        turn.channel().close()
    }

    @Test
    fun packetsSentByTheOldPhoneReachTheNewPhoneInOrder() {
        // The new phone listens on 5566 and takes the accepted socket.
        val newPhone = Recorder()
        val receiver = manager(newPhone)
        receiver.startTcpServer()
        val server = TopicOperationQueue(receiver, appLogger)
        receiver.tcpServer = server
        scope.launch { TcpListenerRunnable(server).run() }
        val deadline = System.currentTimeMillis() + 10_000
        while (server.separator?.isBound != true && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // The old phone connects to it once its writer thread is ready, as after scanning the QR.
        val oldPhone = Recorder()
        val sender = manager(oldPhone)
        sender.startTcpServer()
        assertTrue(oldPhone.writerReady.await(10, TimeUnit.SECONDS))
        assertTrue(sender.connectToHost(1, "127.0.0.1"))
        assertTrue(oldPhone.networkReady.await(10, TimeUnit.SECONDS))
        assertTrue(newPhone.accepted.await(10, TimeUnit.SECONDS))

        val big = ByteArray(20_000) { (it % 251).toByte() }
        sender.sendPacket(PacketFrame(9, "CONTACTS".toByteArray()))
        assertTrue(sender.sendData(PacketFrame(5, big).encode()))

        val first = newPhone.packets.poll(10, TimeUnit.SECONDS)!!
        assertEquals(9.toByte(), first.type)
        assertEquals("CONTACTS", String(first.data))
        val second = newPhone.packets.poll(10, TimeUnit.SECONDS)!!
        assertEquals(5.toByte(), second.type)
        assertArrayEquals(big, second.data)
    }

    @Test
    fun discoveryRequestIsAnsweredWithTheDeviceName() {
        Settings.Global.putString(context.contentResolver, Settings.Global.DEVICE_NAME, "Test phone")
        val receiver = manager(Recorder())
        runBlocking { receiver.toggleUdpServer(true) }

        DatagramSocket(5564).use { socket ->
            socket.soTimeout = 500
            val reply = DatagramPacket(ByteArray(128), 128)
            // The server binds 5565 on its own coroutine: ask until it answers.
            var answered = false
            for (attempt in 1..20) {
                socket.send(DatagramPacket(byteArrayOf(89, 0), 2, InetAddress.getLoopbackAddress(), 5565))
                answered = runCatching { socket.receive(reply) }.isSuccess
                if (answered) break
            }
            assertTrue(answered)
            assertEquals(89.toByte(), reply.data[0])
            assertEquals("Test phone", String(reply.data, 1, reply.length - 1))
        }
    }
}
