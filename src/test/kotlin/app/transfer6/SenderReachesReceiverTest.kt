package app.transfer6

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.work.k0_2
import app.account.LocalTransfer
import app.base2.SocketServerManager
import app.config.ConfigurationHolder
import app.core2.ConnectivityMonitor
import app.core2.NetworkMonitor
import app.core2.WifiInfoProvider
import app.database.DataTransport
import app.database.RemoteTransport
import app.datetime.DateFormatter
import app.device.JsonTimeEstimationParser
import app.device.PacketHandler
import app.device4.DeviceInfo
import app.devicelog.DeviceLogger
import app.di.ConfigurationSource
import app.format.units.ApkMode
import app.format.units.Capability
import app.json.SupportHolder
import app.message.Packet
import app.time.DateTimeProvider
import app.transfer3.DataReceiverRepo
import app.transfer3.TransferEventListener
import app.transfer3.TransferEventSink
import app.transfer3.TransferTimeCalculation
import app.transfer3.TransferTimeProvider
import app.transfer4.DataParser
import app.transfer5.PauseResumeDbInteractor
import billing.LongPrefsStore
import com.squareup.moshi.Moshi
import com.zalrozo.migration.internal.data.model.CapabilityInfo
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
import testing.LoopbackReceiver
import retrofit2.Retrofit
import sharing.remote.RemoteSessionClient
import sharing.remote.RemoteShareApi
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Sending (the old phone's side): once connected to the receiver over loopback, the sender
 * repository's start of a transfer reaches the receiver as packet 6, whose data the receiver reads
 * back as the CapabilityInfo list that was chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SenderReachesReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val json = SupportHolder(Moshi.Builder().build())
    private lateinit var receiver: LoopbackReceiver

    private fun sender(): DataSenderRepository {
        val dispatchers = DispatcherProvider(28)
        val manager = receiver.socketManager()
        val holder = receiver.holder
        return DataSenderRepository(
            dispatchers,
            manager,
            object : ContactChangeTracker {
                override fun stopDiscovery() {}
                override fun startDiscoveryUsingMdns() {}
                override fun lifecycle(): Lifecycle = error("no discovery here")
                override fun setDiscoveryListener(listener: DiscoveryListener?) {}
            },
            SenderCommandPackets(json),
            object : CapabilityPacketHandler {},
            PacketHandler(capability.CapabilityInteractor(), JsonTimeEstimationParser(json), json, holder),
            DeviceInfoStorage(LongPrefsStore(context, "sender_test")),
            receiver.appLogger,
            object : session.TransferSessionRepository {
                override var transferMode: ApkMode = ApkMode.values().first()
                override fun clear() {}
            },
            TransferController(emptyMap(), dispatchers),
            CapabilityPlanner(DateTimeProvider(null), capability.CapabilityInteractor()),
            // The connection the packets go out on: the sender's own socket manager.
            SocketPacketWriter(manager),
            object : TransferFailureHandler {
                override suspend fun onFailureEvent(
                    dataTransferInteractor: DataSenderRepository, failureCount: Int, transferredData: Capability,
                    capabilityInteractor: CapabilityInteractor, deviceId: String,
                ) {}
                override suspend fun onRetryEvent(
                    dataTransferInteractor: DataSenderRepository, failureCount: Int, transferredData: Capability,
                    destinationHost: String, deviceId: String, capabilityInteractor: CapabilityInteractor,
                ) {}
            },
            object : PersistenceInteractor {},
            capability.CapabilityInteractor(),
            receiver.monitor(dispatchers),
            receiver.wifi(),
        )
    }

    @After
    fun tearDown() = receiver.close()

    @Test
    fun theSendersStartReachesTheReceiverAsTheChosenCapabilities() {
        receiver = LoopbackReceiver(TransferMode.Local(LocalTransferMode.Share))

        val sender = sender()
        // The receiver is on this phone's loopback; its writer ready, the sender connects to it.
        sender.setupSession("127.0.0.1", 1, LocalTransfer(LocalTransferMode.Share))
        val deadline = System.currentTimeMillis() + 10_000
        while (!sender.smartNetworkManager.isConnected && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(sender.smartNetworkManager.isConnected)

        val chosen = listOf(CapabilityInfo(Capability.CONTACTS, 3, 300), CapabilityInfo(Capability.PICTURES, 2, 2048))
        runBlocking { sender.handleStateEvent(TwoWayConverter(chosen)) }

        val packet = receiver.packets.poll(10, TimeUnit.SECONDS)!!
        assertEquals(6.toByte(), packet.type)
        assertEquals(chosen, json.fromJsonList(CapabilityInfo::class.java, String(packet.data)))
    }
}
