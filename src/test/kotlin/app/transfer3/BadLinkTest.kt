package app.transfer3

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.LocalTransfer
import app.base2.SocketServerManager
import app.di.ActivityRetainedComponent
import app.di.AppComponent
import app.format.units.ApkMode
import app.format.units.Capability
import app.request.DefaultTicker
import app.request.TransferData
import app.request.TransferState
import app.request.TransferredDataInfo
import app.transfer6.CloneTransfer
import app.transfer6.DataSenderRepository
import app.transfer6.TransferStatus
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.brabedor.datatransferapp.filesharing.App
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitFor
import java.nio.channels.FileChannel
import java.nio.file.Paths
import java.nio.file.StandardOpenOption
import java.util.concurrent.TimeUnit

/** The clone's link over loopback drops mid-transfer. */
@RunWith(RobolectricTestRunner::class)
class BadLinkTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val turn = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "beam-loopback.lock"),
        StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock()
    private var phones: Pair<DataReceiverRepo, DataSenderRepository>? = null
    private val failures = mutableListOf<Throwable>()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
        .also { Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(failures) { failures += e } } }

    @After
    fun stopThePhones() {
        phones?.let { (receiver, sender) ->
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            receiver.smartNetworkManager.run { stop(); disconnect(false) }
        }
        turn.channel().close()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    /**
     * The receiver watches its link once receiving starts (as the receiving screen starts it): the
     * link dropped, it tries to reconnect (ReconnectionLambda) and, the phone not being back on the
     * same Wi-Fi, reports that the reconnection failed and ends the transfer.
     * The sender, its link dropped before a transfer started, has nothing to skip and fails nowhere.
     */
    private fun connectThePhones(): Pair<DataReceiverRepo, DataSenderRepository> {
        val component = ActivityRetainedComponent((context as App).generatedComponent() as AppComponent)
        val receiver = ActivityRetainedComponent.getProviderI(component).get() as DataReceiverRepo
        runBlocking { receiver.setTransferMode(TransferMode.Local(LocalTransferMode.Clone)) }
        val sender = ActivityRetainedComponent.getSenderRepositoryProvider(component).get() as DataSenderRepository
        sender.setupSession("127.0.0.1", 1, LocalTransfer(LocalTransferMode.Clone))
        phones = receiver to sender
        waitFor { receiver.smartNetworkManager.isConnected() }
        return receiver to sender
    }

    @Test
    fun aDroppedLinkIsNoticedAndReported() {
        val (receiver, sender) = connectThePhones()
        receiver.startReceiving()
        waitFor { receiver.reconnectJob?.isActive == true }

        (receiver.smartNetworkManager as SocketServerManager).getSocketHandler()!!.socket!!.close()
        val deadline = System.currentTimeMillis() + 60_000
        while (!receiver.isTransferCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(200)
        }
        assertTrue(receiver.isTransferCompleted)
        assertFalse(receiver.isReconnecting)
        assertFalse(receiver.smartNetworkManager.isConnected())
        assertTrue(receiver.reconnectJob == null)
        assertTrue("${failures}", synchronized(failures) { failures.isEmpty() })
    }

    /**
     * Back on the link, the receiver sends what arrived (packet 110, as ReconnectionLambda does):
     * the sender rebuilds its records from it and resumes from them; the contacts having all
     * arrived, nothing is left to send and the transfer ends on both phones.
     */
    @Test
    fun theReceiversSnapshotResumesTheSendersTransfer() {
        val (receiver, sender) = connectThePhones()
        sender.prepareTransfer(CloneTransfer(listOf(CapabilityInfo(Capability.CONTACTS, 2, 2)), "", emptyMap(), TransferStatus.INITIAL), ApkMode.APK_MODE_LIST)
        waitFor { runCatching { sender.transferType }.isSuccess }
        receiver.transferDataList += TransferData(listOf("Ann", "Bob"), 5L, 9L,
            TransferredDataInfo(Capability.CONTACTS, 2, 0, 2, 2, 0, TransferState.TRANSFERRED, DefaultTicker.instance))

        runBlocking { receiver.runIfLocal(KDTArrayInfo(receiver.transferDataList.toList())) }

        waitFor { receiver.isTransferCompleted }
        val record = sender.transferDataList.single()
        assertEquals(listOf<Any>("Ann", "Bob"), record.transferredData)
        assertEquals(5L, record.startTime)
        assertEquals(TransferState.TRANSFERRED, record.transferredDataInfo.state)
        assertEquals(2L, record.transferredDataInfo.currentCount)
        assertTrue(sender.transferCompleted)
        assertTrue("${failures}", synchronized(failures) { failures.isEmpty() })
    }
}
