package com.zalrozo.beam.clone

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.animation2.ContextEventA
import app.navigation.LaunchIntent
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import com.zalrozo.beam.clone.presentation.activity.CloneTransferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.shows
import testing.startResolved
import testing.texts
import testing.idle
import app.format.units.Capability
import app.json.SupportHolder
import app.message.PacketFrame
import app.pairing.OnQRCodeResponse
import com.squareup.moshi.Moshi
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.migration.connection.activationCode.data.local.QRCode
import com.zalrozo.migration.internal.data.model.AppInfo
import com.zalrozo.migration.internal.data.model.DeviceDiskSpace
import com.zalrozo.migration.internal.data.model.DeviceInformation
import com.zalrozo.migration.internal.data.model.DeviceModel
import com.zalrozo.migration.internal.data.model.DeviceNetworkInterface
import com.zalrozo.migration.internal.data.model.DeviceSoftware
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import testing.LoopbackReceiver
import testing.connectSenderToWifi
import testing.tapText
import testing.waitFor
import androidx.compose.runtime.mutableStateOf
import androidx.work.k0_2
import app.barcode.BarcodeAnalyzer
import app.compose.lambda.ValueUpdater
import app.feature.CallbackAdapter
import app.pairing.SenderConnectionEvent
import y.v0_2
import android.graphics.Bitmap
import android.graphics.Color
import com.google.mlkit.common.internal.MlKitInitProvider
import backend.BackendServer
import testing.typeInto
import kotlinx.coroutines.launch

/**
 * The old phone's send: from the clone module's start, the type selection's send starts the clone transfer
 * on its source route, the sender connection screen over its view model (the DI's case 57 and
 * the sender repository it is handed): its title, description and activation code; a scanned QR
 * code connects the sender to the receiver.
 */
@RunWith(RobolectricTestRunner::class)
class SenderConnectionStartTest {

    /** Clone, old phone: the type selection's send, on to the sender connection screen. */
    private fun toTheSenderConnection(): android.app.Activity {
        val main = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/clone")))
        // The type selection's send, on its view model as the app's DI builds it; the screen
        // starts the LaunchIntent's activity.
        val viewModel = ViewModelProvider(main as ComponentActivity)[TypeSelectionViewModel::class.java]
        viewModel.onScreenEvent(ContextEventA(main))
        idle()
        main.startActivity((viewModel.eventFlow.replayCache.single() as LaunchIntent).intent)

        val started = shadowOf(main).nextStartedActivity
        assertEquals(CloneTransferActivity::class.java.name, started.component?.className)
        val transfer = Robolectric.buildActivity(CloneTransferActivity::class.java, started).setup().get()
        idle()
        return transfer
    }

    @Test
    fun sendShowsTheSenderConnectionScreen() {
        val view = toTheSenderConnection().window.decorView
        assertTrue(texts(view).toString(), shows(view, "Smart clone"))
        assertTrue(shows(view, "Launch clone on receiver device to scan qr code"))
        assertTrue(shows(view, "Clone activation code sender description"))
    }

    private val json = SupportHolder(Moshi.Builder().build())

    /** The new phone's pairing QR code: its loopback address, Wi-Fi name and [module]. */
    private fun qrCode(module: String) =
        json.toJson2(QRCode(InetAddress.getLoopbackAddress().hostAddress!!, "android", "LOCAL_WIFI", "1", "1", "New phone", "Home", module, null))

    /**
     * The new phone's QR code scanned on the sender connection screen (its view model, DI case 57):
     * the permissions, the network and the code pass their checks (PermissionCheckCoroutine2) and
     * the DI's sender repository connects to the receiver (over loopback); the receiver's answer
     * with its device information (packet 2) opens the sender dashboard with the data types it takes.
     */
    @Test
    fun theReceiversQrCodeConnectsTheSenderToTheDashboard() {
        connectSenderToWifi()
        val receiver = LoopbackReceiver(TransferMode.Local(LocalTransferMode.Clone))
        val transfer = toTheSenderConnection()
        val connection = ViewModelProvider(transfer as ComponentActivity)[SenderConnectionViewModel::class.java]
        val sender = connection.dataSenderRepo
        try {
            connection.onSourceEvent(OnQRCodeResponse(qrCode("clone")))
            waitFor { sender.smartNetworkManager.isConnected }
            receiver.answer(PacketFrame(2, json.toJson2(DeviceInformation(
                DeviceModel("New phone", "Pixel", "New phone", null), DeviceSoftware("android", "15"),
                DeviceNetworkInterface(null, null, null, "127.0.0.1", null), DeviceDiskSpace(64_000_000_000, 24_000_000_000, 40_000_000_000),
                AppInfo(true, false, false, "1.0", setOf(Capability.CONTACTS, Capability.CALL_LOGS)),
            )).toByteArray()))
            waitFor { shows(transfer.window.decorView, "Contacts") }
            assertTrue(shows(transfer.window.decorView, "Call logs"))
            assertTrue(!shows(transfer.window.decorView, "Smart clone"))
        } finally {
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            receiver.close()
        }
    }

    /**
     * The old phone scans the new phone's QR code: a camera frame (the stand-in camera's YUV frame)
     * of the pairing QR code as the app draws it goes to the app's analyzer (BarcodeAnalyzer, over the
     * ML Kit stand-in that hands the decoding to zxing), whose result (DispatchLambda kind 29) reaches
     * the scanner's callback (ValueUpdater, CallbackAdapter's OnQRCodeResponse) and the sender
     * connection's view model, which connects to the receiver over loopback.
     */
    @Test
    fun aScannedFrameOfTheReceiversQrCodeConnects() {
        connectSenderToWifi()
        val receiver = LoopbackReceiver(TransferMode.Local(LocalTransferMode.Clone))
        val transfer = toTheSenderConnection()
        val connection = ViewModelProvider(transfer as ComponentActivity)[SenderConnectionViewModel::class.java]
        val sender = connection.dataSenderRepo
        try {
            // ML Kit's init provider (the manifest's), which Android starts with the app; Robolectric
            // installs no manifest provider on its own.
            Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.brabedor.datatransferapp.filesharing.mlkitinitprovider")
            val scanned = mutableStateOf<Any?>("")
            val analyzer = BarcodeAnalyzer(ValueUpdater(CallbackAdapter({ connection.onSourceEvent(it as SenderConnectionEvent) }, 4) as (Any?) -> Unit, scanned))
            // A frame without a code ends its scan (the frame given back, the flag cleared) and passes nothing on.
            val blank = v0_2(Bitmap.createBitmap(k0_2.SIZE, k0_2.SIZE, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }, 0)
            analyzer.a(blank)
            waitFor { blank.isClosed && !analyzer.scanning }
            assertEquals("", scanned.value)
            val frame = v0_2(k0_2.A(qrCode("clone"), null), 90)
            analyzer.a(frame)
            waitFor { frame.isClosed }
            assertEquals(qrCode("clone"), scanned.value)
            assertTrue(!analyzer.scanning)
            waitFor { sender.smartNetworkManager.isConnected }
        } finally {
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            receiver.close()
        }
    }

    /**
     * The activation code: the new phone's QR code kept by the backend stand-in under its code (as the
     * receiver registers it); the old phone enters the code and taps Continue, the backend answers the
     * QR code (VerificationCodeFlow, SenderFlowCollector kind 1) and the sender connects over loopback.
     */
    @Test
    fun theReceiversActivationCodeConnectsTheSender() {
        connectSenderToWifi()
        val backend = BackendServer.start()
        backend.pairingCodes[482913] = qrCode("clone")
        val receiver = LoopbackReceiver(TransferMode.Local(LocalTransferMode.Clone))
        val transfer = toTheSenderConnection()
        val sender = ViewModelProvider(transfer as ComponentActivity)[SenderConnectionViewModel::class.java].dataSenderRepo
        val view = transfer.window.decorView
        try {
            assertTrue(typeInto(view, 0, "482913"))
            idle()
            assertTrue(tapText(view, "Continue"))
            waitFor { sender.smartNetworkManager.isConnected }
        } finally {
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            receiver.close()
            backend.close()
        }
    }

    /** A code that the backend keeps no QR code under: the progress ends and nothing connects. */
    @Test
    fun anUnknownActivationCodeConnectsNothing() {
        connectSenderToWifi()
        val backend = BackendServer.start()
        val transfer = toTheSenderConnection()
        val connection = ViewModelProvider(transfer as ComponentActivity)[SenderConnectionViewModel::class.java]
        val view = transfer.window.decorView
        val loading = mutableListOf<Boolean>()
        val watch = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch { connection.state.collect { loading += it.isLoading } }
        try {
            assertTrue(typeInto(view, 0, "999999".also { backend.pairingCodes.remove(999999) }))
            idle()
            assertTrue(tapText(view, "Continue"))
            waitFor { true in loading && !loading.last() }
            assertEquals(null, connection.parsedCode)
            assertTrue(!connection.dataSenderRepo.smartNetworkManager.isConnected)
        } finally {
            watch.cancel()
            backend.close()
        }
    }

    /** A share's QR code is no clone's: the connection's error dialog asks to launch the clone; Ok closes it. */
    @Test
    fun aSharesQrCodeShowsTheLaunchCloneDialog() {
        connectSenderToWifi()
        val transfer = toTheSenderConnection()
        val connection = ViewModelProvider(transfer as ComponentActivity)[SenderConnectionViewModel::class.java]
        connection.onSourceEvent(OnQRCodeResponse(qrCode("share")))
        val view = transfer.window.decorView
        waitFor { shows(view, "Launch clone to establish connection") }
        assertTrue(!connection.dataSenderRepo.smartNetworkManager.isConnected)
        assertTrue(tapText(view, "Ok"))
        waitFor { !shows(view, "Launch clone to establish connection") }
    }
}
