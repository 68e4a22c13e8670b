package app.transfer3

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.k0_2
import app.base2.SocketServerManager
import billing.LongPrefsStore
import app.config.ConfigurationHolder
import app.core2.ConnectivityMonitor
import app.core2.NetworkMonitor
import app.core2.WifiInfoProvider
import app.database.DataTransport
import app.database.RemoteTransport
import app.datetime.DateFormatter
import app.device4.DeviceInfo
import app.devicelog.DeviceLogger
import app.di.ConfigurationSource
import app.format.units.Capability
import app.message.Packet
import app.message.PacketFrame
import app.network.NetworkListener
import app.tcp.ConnectionManager
import app.time.DateTimeProvider
import app.transfer4.DataParser
import app.transfer5.PauseResumeDbInteractor
import app.transfer6.PacketDataHolder
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode
import common.DispatcherProvider
import config.AppConfigurationProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import logging.EventLogger
import net.valnelor.AndroidImageHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import sharing.remote.RemoteSessionClient
import sharing.remote.RemoteShareApi
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Receiving (clone and share, the new phone's side): once its transfer mode is set, the receiver
 * repository listens for the sender over the phones' connection (TCP 5566 on loopback here), and
 * each packet the sender writes reaches its packet parser, in order, with the transfer's mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataReceiverRepoTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val config = AppConfigurationProvider(context, ConfigurationSource()).loadConfig()
    private val appLogger = DeviceLogger(
        context, DateFormatter(DateTimeProvider(null)), DeviceInfo(context, AndroidImageHelper()), config,
        DispatcherProvider(28),
    )
    private val managers = ArrayList<SocketServerManager>()
    private val repos = ArrayList<DataReceiverRepo>()

    private fun wifi() = WifiInfoProvider(
        context.getSystemService(Context.WIFI_SERVICE) as WifiManager,
        AndroidImageHelper(),
        object : EventLogger {
            override fun logEvent(name: String, params: Map<String, Any?>) {}
            override fun logScreen(screenName: String) {}
        },
    )

    /** What the packet parser is handed: the packets and the transfer's mode. */
    private class ParsedPackets : DataParser {
        val packets = LinkedBlockingQueue<Pair<Packet, TransferMode>>()
        override suspend fun parse(
            packet: Packet, sink: TransferEventSink, repo: DataReceiverRepo,
            listener: TransferEventListener, mode: TransferMode,
        ): Boolean {
            packets.add(packet to mode)
            return true
        }
    }

    /** The old phone's side of the connection. */
    private class Sender : NetworkListener {
        val writerReady = CountDownLatch(1)
        val networkReady = CountDownLatch(1)
        override fun onDisconnected(host: String, socket: ConnectionManager) {}
        override fun onNetworkReady() = networkReady.countDown()
        override fun onWriterReady() = writerReady.countDown()
        override fun stopListening() {}
        override fun onConnectionClosed(host: String) {}
        override suspend fun send(packet: PacketFrame) {}
    }

    private fun receiver(parser: DataParser): DataReceiverRepo {
        val dispatchers = DispatcherProvider(28)
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val manager = SocketServerManager(context, appLogger, wifi()).also { managers.add(it) }
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(RemoteShareApi::class.java)
        return DataReceiverRepo(
            dispatchers,
            parser,
            manager,
            { request -> error("no answer expected for $request") },
            TransferTimeProvider(DateTimeProvider(null)),
            TransferTimeCalculation(
                app.transfer6.DeviceInfoStorage(LongPrefsStore(context, "receiver_test")),
                app.share.TransferModeStorage(LongPrefsStore(context, "receiver_test")),
                DateTimeProvider(null),
                dispatchers,
            ),
            DataTransport(RemoteTransport(RemoteSessionClient(api, dispatchers))),
            u6.TransferredFileHistory(app.transfer2.TransferDaoHolder(androidx.room.Room.inMemoryDatabaseBuilder(context, com.zalrozo.migration.persistence.MigrationDatabase::class.java).build())),
            ConfigurationHolder(config),
            object : PauseResumeDbInteractor {},
            ConnectivityMonitor(NetworkMonitor(connectivityManager, dispatchers), connectivityManager, dispatchers),
            wifi(),
            object : PacketDataHolder {
                override fun isAndroidDevice() = true
                override fun clearStoredData() {}
                override fun hasPendingData() = false
                override fun enabledCapabilities() = emptySet<Capability>()
            },
            et.CapabilityInteractor(),
            { capabilities -> error("no connection answer expected for $capabilities") },
            k0_2(),
            appLogger,
        ).also { repos.add(it) }
    }

    @After
    fun tearDown() {
        repos.forEach { it.scope.cancel() }
        runBlocking {
            managers.forEach {
                it.stopTcpServer()
                it.stopTcpSocket()
                it.toggleUdpServer(false)
            }
        }
    }

    @Test
    fun setTransferModeListensAndTheSendersPacketsReachTheParserInOrder() {
        val parsed = ParsedPackets()
        val repo = receiver(parsed)
        val mode = TransferMode.Local(LocalTransferMode.Share)
        runBlocking { repo.setTransferMode(mode) }
        assertEquals(mode, repo.transferMode)

        // The old phone connects to the listening new phone, as after scanning its QR code.
        val sender = Sender()
        val senderManager = SocketServerManager(context, appLogger, wifi()).also {
            it.smartNetworkListener = sender
            managers.add(it)
        }
        senderManager.startTcpServer()
        assertTrue(sender.writerReady.await(10, TimeUnit.SECONDS))
        var connected = false
        val deadline = System.currentTimeMillis() + 10_000
        while (!connected && System.currentTimeMillis() < deadline) {
            connected = senderManager.connectToHost(1, "127.0.0.1") && sender.networkReady.await(1, TimeUnit.SECONDS)
        }
        assertTrue(connected)

        senderManager.sendPacket(PacketFrame(6, "[]".toByteArray()))
        senderManager.sendPacket(PacketFrame(52, ByteArray(0)))

        val first = parsed.packets.poll(10, TimeUnit.SECONDS)!!
        assertEquals(6.toByte(), first.first.type)
        assertEquals("[]", String(first.first.data))
        assertEquals(mode, first.second)
        val second = parsed.packets.poll(10, TimeUnit.SECONDS)!!
        assertEquals(52.toByte(), second.first.type)
    }
}
