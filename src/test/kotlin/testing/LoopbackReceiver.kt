package testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.k0_2
import app.base2.SocketServerManager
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
import app.time.DateTimeProvider
import app.transfer3.DataReceiverRepo
import app.transfer3.TransferEventListener
import app.transfer3.TransferEventSink
import app.transfer3.TransferTimeCalculation
import app.transfer3.TransferTimeProvider
import app.transfer4.DataParser
import app.transfer5.PauseResumeDbInteractor
import app.transfer6.DeviceInfoStorage
import app.transfer6.PacketDataHolder
import billing.LongPrefsStore
import com.zalrozo.transfer.common.model.TransferMode
import common.DispatcherProvider
import config.AppConfigurationProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import logging.EventLogger
import net.valnelor.AndroidImageHelper
import retrofit2.Retrofit
import sharing.remote.RemoteSessionClient
import sharing.remote.RemoteShareApi
import java.util.concurrent.LinkedBlockingQueue

/**
 * The other phone of a transfer (the receiver), on this phone's loopback: the app's own
 * DataReceiverRepo, whose packet parser keeps each packet the sender writes in [packets] (but its
 * keep-alive pings).
 * [close] stops it. The phones' ports are fixed, so test JVMs running side by side take turns
 * (a file lock held until [close]).
 */
class LoopbackReceiver(mode: TransferMode) {
    private val turn = java.nio.channels.FileChannel.open(
        java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "beam-loopback.lock"),
        java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE,
    ).lock()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val config = AppConfigurationProvider(context, ConfigurationSource()).loadConfig()
    val appLogger = DeviceLogger(
        context, DateFormatter(DateTimeProvider(null)), DeviceInfo(context, AndroidImageHelper()), config,
        DispatcherProvider(28),
    )
    val packets = LinkedBlockingQueue<Packet>()
    private val managers = ArrayList<SocketServerManager>()
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun wifi() = WifiInfoProvider(
        context.getSystemService(Context.WIFI_SERVICE) as WifiManager,
        AndroidImageHelper(),
        object : EventLogger {
            override fun logEvent(name: String, params: Map<String, Any?>) {}
            override fun logScreen(screenName: String) {}
        },
    )

    fun monitor(dispatchers: DispatcherProvider) =
        ConnectivityMonitor(NetworkMonitor(connectivityManager, dispatchers), connectivityManager, dispatchers)

    val holder = object : PacketDataHolder {
        override fun isAndroidDevice() = true
        override fun clearStoredData() {}
        override fun hasPendingData() = false
        override fun enabledCapabilities() = emptySet<Capability>()
    }

    /** A socket manager of this phone's, stopped by [close]. */
    fun socketManager() = SocketServerManager(context, appLogger, wifi()).also { managers.add(it) }

    private val parser = object : DataParser {
        override suspend fun parse(
            packet: Packet, sink: TransferEventSink, repo: DataReceiverRepo,
            listener: TransferEventListener, mode: TransferMode,
        ): Boolean {
            // The sender's keep-alive pings (0) carry nothing to check.
            if (packet.type != 0.toByte()) packets.add(packet)
            return true
        }
    }

    private val repo: DataReceiverRepo = DispatcherProvider(28).let { dispatchers ->
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(RemoteShareApi::class.java)
        DataReceiverRepo(
            dispatchers, parser, socketManager(),
            { request -> error("no answer expected for $request") },
            TransferTimeProvider(DateTimeProvider(null)),
            TransferTimeCalculation(
                DeviceInfoStorage(LongPrefsStore(context, "sender_test")),
                app.share.TransferModeStorage(LongPrefsStore(context, "sender_test")),
                DateTimeProvider(null), dispatchers,
            ),
            DataTransport(RemoteTransport(RemoteSessionClient(api, dispatchers))),
            u6.TransferredFileHistory(app.transfer2.TransferDaoHolder(androidx.room.Room.inMemoryDatabaseBuilder(context, com.zalrozo.migration.persistence.MigrationDatabase::class.java).build())), ConfigurationHolder(config), object : PauseResumeDbInteractor {},
            monitor(dispatchers), wifi(), holder, et.CapabilityInteractor(),
            { capabilities -> error("no connection answer expected for $capabilities") },
            k0_2(), appLogger,
        )
    }

    init {
        runBlocking { repo.setTransferMode(mode) }
    }

    /** Sends [packet] to the sender on the connection, as the receiver's answers go. */
    fun answer(packet: PacketFrame) = managers.first().sendPacket(packet)

    fun close() {
        repo.scope.cancel()
        runBlocking {
            managers.forEach {
                it.stopTcpServer()
                it.stopTcpSocket()
                it.toggleUdpServer(false)
            }
        }
        turn.channel().close()
    }
}
