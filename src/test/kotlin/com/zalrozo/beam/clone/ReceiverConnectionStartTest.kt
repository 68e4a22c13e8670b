package com.zalrozo.beam.clone

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.message.Packet
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.channels.FileChannel
import java.nio.file.Paths
import java.nio.file.StandardOpenOption
import app.account.LocalTransfer
import backend.BackendServer
import app.di.ActivityRetainedComponent
import app.di.AppComponent
import app.format.units.Capability
import app.json.SupportHolder
import app.message.PacketFrame
import app.transfer6.DataSenderRepository
import app.transfer6.DeviceInfoStorage
import com.brabedor.datatransferapp.filesharing.App
import com.squareup.moshi.Moshi
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import com.zalrozo.transfer.common.model.LocalTransferMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import testing.shows
import testing.startResolved
import testing.tapText
import testing.texts
import testing.waitFor

/**
 * The new phone's receive: from the clone module's start, on Wi-Fi with the settings and location
 * permissions and location on, the type selection's Receive opens the receiver connection screen,
 * which shows this phone's pairing QR code and a sender's connection request, and goes on to receive.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiverConnectionStartTest {

    /** Lets the navigation run and lays the window out, so that lazy lists compose their items. */
    private fun settle(view: View) = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The clone module's start, on Wi-Fi with the permissions it asks, through Receive to the receiver connection screen. */
    private fun openReceiverConnection(): ComponentActivity {
        backend = BackendServer.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_SETTINGS)
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetwork.newInstance(7)
        shadowOf(manager).addNetwork(
            wifi,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true),
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(wifi, capabilities)

        val main = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/clone")))
        val view = main.window.decorView
        assertTrue(tapText(view, "Continue"))
        settle(view)
        assertTrue(texts(view).toString(), tapText(view, "Receive"))
        // The system tells the network callbacks registered by now of the Wi-Fi in use (the connection screen's checks follow it).
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(wifi) }
        settle(view)
        return main as ComponentActivity
    }

    /**
     * The receiver connection screen shows this phone's pairing QR code. The old phone's sender
     * (DI case 7) connects over loopback to the repository that the
     * connection screen has listen, and sends its device information: the connection request shows
     * its name; Accept goes on to the receiving screen (DI case
     * 53, as SenderActionFactory's step 14 routes it), which shows the
     * categories the sender starts (6) while their data arrive (a file, written), and the completed
     * screen when the sender ends the transfer (52).
     */
    @Test
    fun receiveShowsTheQrCodeThenAcceptsASenderAndReceivesItsData() = withAcceptedSender { main, view ->
        // What the old phone then sends reaches the receiving screen's repository (the sender's
        // own connection drops on this phone's answer, packet 2, over loopback: see README).
        val repo = ViewModelProvider(main)[ReceiverTransferringDataScreenViewModel::class.java].dataReceiverRepo
        val files = SupportHolder(Moshi.Builder().build()).toJsonList(CapabilityInfo::class.java, listOf(CapabilityInfo(Capability.FILES, 1, 5)))
        // An estimate with a time (the stand-in's has none): 120 s for 5 bytes of files.
        val peer = ((main.application as App).generatedComponent() as AppComponent).deviceInfoStoreProvider.get() as DeviceInfoStorage
        peer.saveTimeEstimations(listOf(TimeEstimationResponse.Detail(null, "120", Capability.FILES.key, "5", null)))
        runBlocking { repo.onPacketReceived(Packet(6, files.toByteArray())) }
        // The files' row shows the time its 5 bytes left take.
        runCatching { waitFor { settle(view); texts(view).any { it.endsWith("02 m") } } }
            .onFailure { throw AssertionError(texts(view).toString(), it) }
        runBlocking {
            repo.onPacketReceived(Packet(34, "5".toByteArray()))
            repo.onPacketReceived(Packet(36, """{"name":"notes.txt","path":"/sdcard/Documents/notes.txt","size":5}""".toByteArray()))
            repo.onPacketReceived(Packet(38, "hello".toByteArray()))
            repo.onPacketReceived(Packet(37, ByteArray(0)))
        }
        // The file is written, and its category's row shows it received of its total.
        val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        waitFor { documents.walk().any { it.name == "notes.txt" && it.length() == 5L } }
        runCatching { waitFor { settle(view); shows(view, "100%") } }
            .onFailure { throw AssertionError(texts(view).toString(), it) }
        runBlocking { repo.onPacketReceived(Packet(52, ByteArray(0))) }
        waitFor { settle(view); shows(view, "Start another clone") }
    }

    /**
     * After a clone with WhatsApp's data, WhatsApp's row on the receiving screen tells how to
     * restore it (WhatsApp is not installed here), and its Install opens WhatsApp's store page.
     */
    @Test
    fun whatsAppsRowOpensItsStorePageForTheRestore() = withAcceptedSender { main, view ->
        val repo = ViewModelProvider(main)[ReceiverTransferringDataScreenViewModel::class.java].dataReceiverRepo
        val whatsApp = SupportHolder(Moshi.Builder().build()).toJsonList(CapabilityInfo::class.java, listOf(CapabilityInfo(Capability.WHATSAPP, 1, 5)))
        runBlocking { repo.onPacketReceived(Packet(6, whatsApp.toByteArray())) }
        runCatching { waitFor { settle(view); texts(view).any { it.startsWith("Whatsapp: ", ignoreCase = true) } } }
            .onFailure { throw AssertionError(texts(view).toString(), it) }
        assertTrue(tapText(view, texts(view).first { it.startsWith("Whatsapp: ", ignoreCase = true) }))
        waitFor { settle(view); shows(view, "Whatsapp restore") }
        assertTrue(shows(view, "For whatsapp restore"))
        assertTrue(tapText(view, "Install"))
        val application = ApplicationProvider.getApplicationContext<Application>()
        waitFor { settle(view); shadowOf(application).peekNextStartedActivity() != null }
        assertTrue(shadowOf(application).nextStartedActivity.data.toString() == "market://details?id=com.whatsapp")
        assertTrue(!shows(view, "Whatsapp restore"))
    }

    /**
     * The receiver connection screen checks its network while it waits: on the Wi-Fi it was opened
     * on, nothing is said; once the Wi-Fi is gone, it says so (Action required).
     */
    @Test
    fun theConnectionScreenSaysWhenItsWifiIsGone() {
        // The screen's repository listens on the phones' fixed ports: test JVMs take turns.
        val turn = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "beam-loopback.lock"),
            StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock()
        val main = openReceiverConnection()
        try {
            wifiLoss(main.window.decorView)
        } finally {
            // The screen's repository (the one the receiving screen's view model shares) stops listening, for the next test's.
            val repo = ViewModelProvider(main)[ReceiverTransferringDataScreenViewModel::class.java].dataReceiverRepo
            runBlocking { repo.smartNetworkManager.run { toggleUdpServer(false); stopTcpSocket(); stopTcpServer() } }
            turn.channel().close()
        }
    }

    private fun wifiLoss(view: View) {
        runCatching { waitFor { settle(view); backend.pairingCodes.keys.any { shows(view, it.toString()) } } }
            .onFailure { throw AssertionError(texts(view).toString(), it) }
        repeat(3) { settle(view) }
        assertTrue(texts(view).toString(), !shows(view, "Unable to get ip") && !shows(view, "Action required"))

        shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        waitFor { settle(view); shows(view, "Action required") }
        assertTrue(shows(view, "Wifi not connected"))
    }

    /**
     * The receiving screen's dialogs: Back asks whether to terminate the transfer (Cancel stays);
     * the old phone's disconnection (packet 4) brings the connection error, whose Ok stops the
     * transfer and goes on to the completed screen.
     */
    @Test
    fun theReceivingScreenAsksBeforeTerminatingAndLeavesOnADisconnection() = withAcceptedSender { main, view ->
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { settle(view); shows(view, "Do you want to terminate transfer") }
        assertTrue(tapText(view, "Cancel"))
        waitFor { settle(view); !shows(view, "Do you want to terminate transfer") }
        assertTrue(shows(view, "0%"))

        val repo = ViewModelProvider(main)[ReceiverTransferringDataScreenViewModel::class.java].dataReceiverRepo
        runBlocking { repo.onPacketReceived(Packet(4, ByteArray(0))) }
        waitFor { settle(view); shows(view, "Disconnection occurred") }
        assertTrue(tapText(view, "Ok"))
        waitFor { settle(view); shows(view, "Start another clone") }
    }

    /**
     * The receiver connection screen with its QR code; the old phone's sender (DI case 7) connects
     * over loopback and sends its device information; Accept on its request opens the receiving
     * screen, on which [block] runs.
     */
    private fun withAcceptedSender(block: (ComponentActivity, View) -> Unit) {
        // The screen's repository listens on the phones' fixed ports: test JVMs take turns.
        val turn = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "beam-loopback.lock"),
            StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock()
        val main = openReceiverConnection()
        val view = main.window.decorView
        assertTrue(texts(view).toString(), shows(view, "Smart clone"))
        assertTrue(shows(view, "Qr code description receiver"))
        assertTrue(shows(view, "Clone activation code receiver description"))
        // The pairing QR code (DI case 50's view model draws it off the main thread) is shown,
        // and its activation code, under which the backend keeps this phone's QR code (its address).
        waitFor { showsImage(view, "Qr code description receiver") }
        runCatching { waitFor { settle(view); backend.pairingCodes.keys.any { shows(view, it.toString()) } } }
            .onFailure { throw AssertionError(texts(view).toString(), it) }
        assertTrue(backend.pairingCodes.entries.single { shows(view, it.key.toString()) }.value.contains("\"ip_address\""))

        val context = ApplicationProvider.getApplicationContext<Application>()
        val component = ActivityRetainedComponent((context as App).generatedComponent() as AppComponent)
        val sender = ActivityRetainedComponent.getSenderRepositoryProvider(component).get() as DataSenderRepository
        try {
            // The repository listens once the screen is up: a sender's search (89 to UDP 5565) is answered.
            DatagramSocket().use { search ->
                search.soTimeout = 500
                waitFor {
                    search.send(DatagramPacket(byteArrayOf(89), 1, InetAddress.getLoopbackAddress(), 5565))
                    runCatching { search.receive(DatagramPacket(ByteArray(128), 128)) }.isSuccess
                }
            }
            sender.setupSession("127.0.0.1", 1, LocalTransfer(LocalTransferMode.Clone))
            waitFor { sender.smartNetworkManager.isConnected }
            val network = sender.smartNetworkManager
            network.sendPacket(PacketFrame(1, OLD_PHONE.toByteArray()))
            waitFor { settle(view); shows(view, "Connection request") }
            assertTrue(shows(view, "Accept connection from\nOld phone?"))
            assertTrue(tapText(view, "Accept"))
            waitFor { settle(view); shows(view, "0%") }
            // Accept kept the backend's transfer time estimate for what this phone takes, and sent it on.
            val peer = ((context as App).generatedComponent() as AppComponent).deviceInfoStoreProvider.get() as DeviceInfoStorage
            assertTrue(peer.loadTimeEstimations().any { it.name == Capability.FILES.key })
            block(main, view)
        } finally {
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            turn.channel().close()
        }
    }

    /** Whether a Compose root under [view] shows an image described by [description]. */
    private fun showsImage(view: View, description: String): Boolean = when (view) {
        is RootForTest -> hasImage(view.semanticsOwner.unmergedRootSemanticsNode, description)
        is ViewGroup -> (0 until view.childCount).any { showsImage(view.getChildAt(it), description) }
        else -> false
    }

    private fun hasImage(node: SemanticsNode, description: String): Boolean =
        (node.config.getOrNull(SemanticsProperties.Role) == Role.Image &&
            description in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) ||
            node.children.any { hasImage(it, description) }

    private lateinit var backend: BackendServer

    private companion object {
        const val OLD_PHONE = """{"model":{"name":"Old phone","model":"Pixel","localizedName":"Old phone","deviceId":null},
            "software":{"os":"Android","osVersion":"14"},
            "networkInterface":{"interface":"wlan0","ssid":null,"bssid":null,"ip":"127.0.0.1","carrier":null},
            "diskSpace":{"totalSpaceInBytes":1,"usedSpaceInBytes":0,"freeSpaceInBytes":1},
            "appInfo":{"isSkipSupported":true,"isPauseSupported":true,"isPermissionsRequired":false,"version":"1","capabilities":["FILES"]}}"""
    }
}
