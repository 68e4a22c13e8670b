package com.zalrozo.beam.share

import android.app.Activity
import android.app.AppOpsManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.json.SupportHolder
import app.message.Packet
import app.message.PacketFrame
import app.pairing.OnQRCodeResponse
import com.squareup.moshi.Moshi
import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.migration.connection.activationCode.data.local.QRCode
import app.format.units.Capability
import com.zalrozo.migration.internal.data.model.AppInfo
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.migration.internal.data.model.DeviceDiskSpace
import com.zalrozo.migration.internal.data.model.DeviceInformation
import com.zalrozo.migration.internal.data.model.DeviceModel
import com.zalrozo.migration.internal.data.model.DeviceNetworkInterface
import com.zalrozo.migration.internal.data.model.DeviceSoftware
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import testing.LoopbackReceiver
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.zalrozo.beam.clutterfly.StorageStartTest.TestMediaStore
import com.zalrozo.beam.share.presentation.activity.ShareTransferActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import testing.idle
import testing.shows
import testing.startResolved
import testing.tapSwitch
import testing.tapText
import testing.texts
import testing.waitFor
import transfer.TransferRouteName

/**
 * Send on the share home opens the share transfer on the content selection, as the sender, whose
 * pictures tab lists the images that MediaStore holds (with the storage permission); a tap on its
 * checkbox selects it, and Send goes on to the selection confirmation, which lists it (a tap there
 * unselects it and goes back); its Send saves the selection and opens the network choice as the
 * sender, whose Wi-Fi goes on to the sender's connection.
 */
@RunWith(RobolectricTestRunner::class)
class ShareSendSelectionTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun sendOpensTheContentSelectionWithThePictures() {
        testing.connectSenderToWifi()
        toTheSendersConnection()
    }

    /**
     * Wi-Fi on the network choice checks the local share's permissions first (ShareNetworkJob,
     * PermissionGate): with location not granted, it opens the share's permission screen, not the
     * sender's connection.
     */
    @Test
    fun wifiWithoutTheLocationPermissionOpensThePermissionScreen() {
        val transfer = toTheNetworkChoice()
        assertTrue(tapText(transfer.window.decorView, "Wifi"))
        waitFor { shows(transfer.window.decorView, context.getString(com.brabedor.datatransferapp.filesharing.R.string.permission_grant_all)) }
        assertTrue(!shows(transfer.window.decorView, "Share sender qr description"))
    }

    /**
     * The path of the test above, from the share home to the sender's connection; returns the
     * share transfer activity.
     */
    private fun toTheSendersConnection(onTheNetworkChoice: (Activity) -> Unit = { assertTrue(tapText(it.window.decorView, "Wifi")) }): Activity {
        val transfer = toTheNetworkChoice()
        onTheNetworkChoice(transfer)
        waitFor { shows(transfer.window.decorView, "Share sender qr description") }
        return transfer
    }

    /** The path from the share home to the network choice as the sender, with beach.jpg selected. */
    private fun toTheNetworkChoice(): Activity {
        ShadowEnvironment.addExternalDir("sdcard") // all-files access, which the selection's permission check reads
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED)
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        val picture = java.io.File(context.filesDir, "DCIM/beach.jpg").apply { parentFile!!.mkdirs(); writeText("bytes of beach") }
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "beach.jpg")
            put(MediaStore.MediaColumns.DATA, picture.path)
            put(MediaStore.MediaColumns.SIZE, picture.length())
        })
        val home = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/share")))
        assertTrue(tapText(home.window.decorView, "Continue"))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        assertTrue(tapText(home.window.decorView, "Send"))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }

        val next = shadowOf(home).nextStartedActivity
        assertEquals(ShareTransferActivity::class.java.name, next.component!!.className)
        assertEquals(TransferRouteName.CONTENT_SELECTION, next.getSerializableExtra("transfer_start_route_name"))
        val transfer = Robolectric.buildActivity(ShareTransferActivity::class.java, next).setup().get()
        var shown = texts(transfer.window.decorView)
        val deadline = System.currentTimeMillis() + 5000
        while ("beach.jpg" !in shown && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            shown = texts(transfer.window.decorView)
        }
        assertTrue(shown.toString(), "Pictures" in shown && "beach.jpg" in shown)

        // A tap on the picture's checkbox selects it.
        assertTrue(tapSwitch(transfer.window.decorView))
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        assertEquals(listOf(ToggleableState.On), toggles(transfer.window.decorView))

        // Send goes on to the selection confirmation, which lists the selected picture under its type.
        assertTrue(tapText(transfer.window.decorView, "Send"))
        idle()
        shown = texts(transfer.window.decorView)
        assertTrue(shown.toString(), "Selected data" in shown && "Pictures" in shown && "beach.jpg" in shown)

        // A tap on it there unselects it: with nothing left, the confirmation goes back to the selection.
        assertTrue(tapText(transfer.window.decorView, "beach.jpg"))
        idle()
        assertTrue("Selected data" !in texts(transfer.window.decorView))
        assertEquals(listOf(ToggleableState.Off), toggles(transfer.window.decorView))

        // Selected again, Send on the confirmation saves the selection and opens the network
        // choice as the sender, whose Wi-Fi goes on to the sender's connection.
        assertTrue(tapSwitch(transfer.window.decorView))
        idle()
        assertTrue(tapText(transfer.window.decorView, "Send"))
        waitFor { shows(transfer.window.decorView, "Selected data") }
        assertTrue(tapText(transfer.window.decorView, "Send"))
        waitFor { shows(transfer.window.decorView, "Choose protocol local wifi message") }
        return transfer
    }

    /**
     * The data check of the internet share from the network choice: with a data pack
     * bought (the test's own purchase), Share remotely shows the data available (the selection
     * fits it); Continue asks the backend for the sender's activation code, which the activation
     * code dialog shows; its Ok opens the sending screen in the remote mode, which uploads the
     * picture. A second instance of the app's activation repository enters the code and gets the
     * object store's configuration, with which the picture is downloaded.
     */
    @Test
    fun theInternetShareSendsThePictureToTheCodesReceiver() {
        val backend = backend.BackendServer.start()
        val store = objectstore.ObjectStoreServer.start()
        val component = (context as com.brabedor.datatransferapp.filesharing.App).generatedComponent() as app.di.AppComponent
        billing.storage.StorageSubscriptionManager(component.preferenceStoreProvider.get() as app.types.PreferenceStore, app.time.DateTimeProvider(null))
            .preferences.save(1024L * 1024 * 1024, "purchased_storage_key")
        val transfer = toTheNetworkChoice()
        assertTrue(tapText(transfer.window.decorView, "Share remotely"))
        waitFor { shows(transfer.window.decorView, "1.0 GB") }
        assertTrue(tapText(transfer.window.decorView, "Continue"))
        waitFor { shows(transfer.window.decorView, "Copy and insert activation description") }
        val code = backend.channels.values.single().activationCode
        assertTrue(tapText(transfer.window.decorView, "Ok"))
        waitFor { store.objects.keys.any { it.endsWith("/beach.jpg") } }
        assertEquals("bytes of beach", String(store.objects.entries.single { it.key.endsWith("/beach.jpg") }.value))

        // The receiver: its own activation repository (the DI's form) answers the code with the
        // sender's channel and the object store's configuration.
        val api = (component.retrofitProvider.get() as retrofit2.Retrofit).create(sharing.remote.RemoteShareApi::class.java)
        val receiver = app.activation.ActivationRepository(component.coreApiRepository(), session.SessionManager(
            sharing.remote.ConnectionRepository(app.media.mapping.EmptyImplementation(), api, component.consentAwareProvider()),
            common.DispatcherProvider(28), component.deviceDetails()), androidx.work.k0_2())
        val answered = runBlocking {
            kotlinx.coroutines.coroutineScope {
                val first = async { receiver.events.first { it is app.activation.request.ConnectionVerify } }
                receiver.fetchByKey(code.toString(), app.activation.request.ScrollAction.INSTANCE)
                first.await() as app.activation.request.ConnectionVerify
            }
        }
        val data = (answered.data as app.connection2.ConnectionSuccess).data
        val key = store.objects.keys.single { it.endsWith("/beach.jpg") }
        assertEquals(backend.channels.keys.single(), data.id)
        val target = java.io.File(context.cacheDir, "beach.jpg")
        val request = app.storage.DownloadRequest(data.awsConfigs.downloadBaseUrl + key, app.status.AWSConfigs2(data.awsConfigs.bucketName,
            data.awsConfigs.accessKeyId, data.awsConfigs.secretAccessKey, data.awsConfigs.downloadBaseUrl, data.awsConfigs.service, data.awsConfigs.region,
            data.awsConfigs.host), app.storage.StartTransfer(target, key, "bytes of beach".length.toLong()))
        val dependencies = app.upload2.UploadDependencies(api, common.DispatcherProvider(28), app.consent.state.ViewUtilsBase(), app.upload2.PhotoUploaderImpl())
        runBlocking { kotlinx.coroutines.flow.flow<Any?> { app.upload2.DownloadFileLambda(dependencies, request)(this) }.toList() }
        assertEquals("bytes of beach", target.readText())
    }

    /**
     * The data check with no data pack bought: Share remotely needs a pack, which Play Billing
     * (unpaid, not there) has not offered, so the purchase information's error shows.
     */
    @Test
    fun theInternetShareWithNoDataShowsThePurchaseError() {
        val transfer = toTheNetworkChoice()
        assertTrue(tapText(transfer.window.decorView, "Share remotely"))
        waitFor { shows(transfer.window.decorView, "Not signed in purchase information not available") }
        assertTrue(shows(transfer.window.decorView, "Verification error"))
    }

    /**
     * The purchase state: a data pack bought on the network choice (the test's own purchase
     * event on the billing's flow) goes through PurchaseStateHandler, which adds the pack's data to
     * the stored total and runs the data check again, which shows the data available.
     */
    @Test
    fun aBoughtDataPackAddsItsDataAndShowsItAvailable() {
        val component = (context as com.brabedor.datatransferapp.filesharing.App).generatedComponent() as app.di.AppComponent
        val transfer = toTheNetworkChoice()
        component.inAppPurchaseProvider.get().updatePurchaseState(app.action.PurchasedInApp(listOf(app.action.MenuChoice.FIRST)))
        waitFor { shows(transfer.window.decorView, "1.0 GB") }
        assertEquals(1024L * 1024 * 1024, billing.storage.StorageSubscriptionManager(component.preferenceStoreProvider.get() as app.types.PreferenceStore,
            app.time.DateTimeProvider(null)).getPurchasedStorage())
    }

    /**
     * On the network choice, with the location permissions granted and location on, the first
     * connectivity report of a Wi-Fi network takes the sender on to its connection by itself
     * (GalriVexViewModel's init over ConnectivityMonitor.observeStatus), with no tap on Wi-Fi.
     */
    @Test
    fun aWifiReportOnTheNetworkChoiceStartsTheSender() {
        testing.connectSenderToWifi()
        toTheSendersConnection {
            val manager = context.getSystemService(android.net.ConnectivityManager::class.java)
            waitFor { shadowOf(manager).networkCallbacks.isNotEmpty() }
            shadowOf(manager).networkCallbacks.forEach { it.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(7)) }
        }
    }

    /**
     * On the sender's connection (its view model, DI case 58), the receiver's scanned QR code
     * (its address on this phone's loopback, the share module) connects the DI's sender repository
     * to the receiver; the receiver's answer with its device information establishes the connection
     * and the screen goes on to the sending screen.
     */
    @Test
    fun theReceiversQrCodeConnectsTheSenderToTheSendingScreen() {
        testing.connectSenderToWifi()
        val receiver = LoopbackReceiver(TransferMode.Local(LocalTransferMode.Share))
        val transfer = toTheSendersConnection()
        val connection = ViewModelProvider(transfer as ComponentActivity)[SenderConnectionViewModel::class.java]
        val sender = connection.dataSenderRepo
        try {
            val json = SupportHolder(Moshi.Builder().build())
            val qrCode = QRCode(InetAddress.getLoopbackAddress().hostAddress!!, "android", "LOCAL_WIFI", "1", "1", "New phone", "Home", "share", null)
            connection.onSourceEvent(OnQRCodeResponse(json.toJson2(qrCode)))
            waitFor { sender.smartNetworkManager.isConnected }
            receiver.acceptsAndThePictureArrives(transfer)
        } finally {
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            receiver.close()
        }
    }

    /**
     * The receiver disconnects (packet 4) once the sending screen has started: the screen shows the
     * error dialog (SenderTransferVM.showDialogFor), whose OK sends the stop request (packet 4),
     * restarts the sender's repository and closes the share transfer.
     */
    @Test
    fun aReceiversDisconnectionShowsTheErrorAndItsOkClosesTheTransfer() {
        testing.connectSenderToWifi()
        val receiver = LoopbackReceiver(TransferMode.Local(LocalTransferMode.Share))
        val transfer = toTheSendersConnection()
        val connection = ViewModelProvider(transfer as ComponentActivity)[SenderConnectionViewModel::class.java]
        val sender = connection.dataSenderRepo
        try {
            val json = SupportHolder(Moshi.Builder().build())
            val qrCode = QRCode(InetAddress.getLoopbackAddress().hostAddress!!, "android", "LOCAL_WIFI", "1", "1", "New phone", "Home", "share", null)
            connection.onSourceEvent(OnQRCodeResponse(json.toJson2(qrCode)))
            waitFor { sender.smartNetworkManager.isConnected }
            receiver.answer(PacketFrame(2, json.toJson2(DeviceInformation(
                DeviceModel("New phone", "Pixel", "New phone", null), DeviceSoftware("android", "15"),
                DeviceNetworkInterface(null, null, null, qrCode.ip_address, null), DeviceDiskSpace(1, 0, 1),
                AppInfo(true, true, false, "1", emptySet()),
            )).toByteArray()))
            assertEquals(listOf<Byte>(45, 5), List(2) { receiver.next().type })
            receiver.answer(PacketFrame(4, ByteArray(0)))
            waitFor { shows(transfer.window.decorView, "Disconnection occurred") }
            assertTrue(tapText(transfer.window.decorView, "Ok"))
            waitFor { transfer.isFinishing }
            assertEquals(4.toByte(), receiver.next().type)
        } finally {
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            receiver.close()
        }
    }

    /**
     * The search for receivers (SearchingForDevicesDestination, its view model DI case 55): the
     * sender repository's discovery calls the Wi-Fi's addresses (here this phone's loopback) on the
     * receivers' UDP port, the receiver's UDP server answers with its name, which the search lists,
     * and a tap on it (the screen's event) selects it; Send connects to it and the picture arrives.
     */
    @Test
    fun theSearchFindsTheReceiverOnTheLan() {
        testing.connectSenderToWifi()
        shadowOf(context.getSystemService(android.net.wifi.WifiManager::class.java)).setConnectionInfo(
            org.robolectric.shadows.ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getLoopbackAddress()) })
        val receiver = LoopbackReceiver(TransferMode.Local(LocalTransferMode.Share))
        runBlocking { receiver.socketManager().toggleUdpServer(true) }
        val transfer = toTheSendersConnection()
        val connection = ViewModelProvider(transfer as ComponentActivity)[SenderConnectionViewModel::class.java]
        val sender = connection.dataSenderRepo
        try {
            // Nothing in the app opens the search yet: the graph's navigator is asked to, as the
            // sender's connection's events are followed.
            connection.sendEvent { app.navigation.Navigate(app.navigation3.SearchingForDevicesDestination) }
            waitFor { shows(transfer.window.decorView, "Available devices") }
            // The receiver's answer (its name, as its UDP server sends it) is listed; a tap on it
            // selects it (the screen's event, as its sheet sends it).
            val search = ViewModelProvider(transfer)[com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM::class.java]
            waitFor { search.discoveredDevices.isNotEmpty() }
            val found = search.discoveredDevices.single()
            assertEquals(app.share.ui.ShareUiHelpers.E0(context, true) to InetAddress.getLoopbackAddress().hostAddress, found.name to found.ipAddress)
            assertEquals(1, search.currentState.deviceCount)
            search.onEvent(found)
            waitFor { search.discoveredDevices.single().isSelected }
            // Send connects to it, and the receiver's answer goes on to the sending screen. The
            // connecting dialog's spinner loops forever: its frames come only as the clock moves on.
            org.robolectric.shadows.ShadowChoreographer.setPaused(true)
            org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
            search.onEvent(app.searching.SearchingForDevicesEvent.OnSendFile)
            waitFor { search.dataSenderRepo.smartNetworkManager.isConnected }
            receiver.acceptsAndThePictureArrives(transfer)
        } finally {
            // The discovery stops and leaves the process lifecycle, as a connection's events have it do.
            sender.onDiscoveryEvent(app.transfer6.StatusUnknownS.INSTANCE)
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            receiver.close()
        }
    }

    /**
     * The receiver accepts: its device information (packet 2) goes back on the sender's connection,
     * which goes on to the sending screen (DI case 60), whose view model starts the transfer as it
     * is built; the picture arrives and the screen shows the result.
     */
    private fun LoopbackReceiver.acceptsAndThePictureArrives(transfer: Activity) {
        val receiver = this
        val json = SupportHolder(Moshi.Builder().build())
        receiver.answer(PacketFrame(2, json.toJson2(DeviceInformation(
            DeviceModel("New phone", "Pixel", "New phone", null), DeviceSoftware("android", "15"),
            DeviceNetworkInterface(null, null, null, InetAddress.getLoopbackAddress().hostAddress!!, null), DeviceDiskSpace(1, 0, 1),
            AppInfo(true, true, false, "1", emptySet()),
        )).toByteArray()))
        // The connection goes on to the sending screen (DI case 60), whose view model starts the
        // transfer as it is built.
        waitFor { shows(transfer.window.decorView, "Transfer") }
        assertTrue(!shows(transfer.window.decorView, "Share sender qr description"))

        // The start reaches the receiver on the same connection: the APK mode (45), then the
        // selected content's types, which the receiver is asked to take (5).
        val start = List(2) { receiver.next() }
        assertEquals(listOf<Byte>(45, 5), start.map { it.type })
        assertTrue(String(start[1].data), String(start[1].data).contains("PICTURES"))
        // The receiver lacks no permission (5, an empty list): the transfer's start with the
        // chosen capabilities (6), then the picture goes out, its size (13), details (15),
        // bytes (17), end (16) and the pictures' end (14), then the sender's end request (52).
        receiver.answer(PacketFrame(5, "[]".toByteArray()))
        val sent = ArrayList<Packet>()
        do sent.add(receiver.next()) while (sent.last().type != 52.toByte())
        assertEquals(listOf<Byte>(6, 13, 15, 17, 16, 14, 52), sent.map { it.type })
        // The start gives the pictures' count of files and their size in bytes.
        assertEquals(listOf(CapabilityInfo(Capability.PICTURES, 1, "bytes of beach".length.toLong())),
            json.fromJsonList(CapabilityInfo::class.java, String(sent[0].data)))
        assertEquals("bytes of beach", String(sent[3].data))
        // The receiver ends the transfer (7): the sending screen shows its result.
        receiver.answer(PacketFrame(7, ByteArray(0)))
        waitFor { shows(transfer.window.decorView, "Transferred successfully") }
    }

    /** The receiver's next packet, waited for while the main looper runs the view models' work. */
    private fun LoopbackReceiver.next(): Packet {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            packets.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("the receiver got no packet")
    }

    /** The toggle states (checkboxes) that the Compose roots under [view] show, in order. */
    private fun toggles(view: View): List<ToggleableState> = when (view) {
        is RootForTest -> toggles(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { toggles(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun toggles(node: SemanticsNode): List<ToggleableState> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.ToggleableState)) + node.children.flatMap { toggles(it) }
}
