package com.zalrozo.beam.share

import android.content.Intent
import android.net.Uri
import android.os.Environment
import app.message.Packet
import kotlinx.coroutines.runBlocking
import app.format.units.Capability
import app.json.SupportHolder
import com.squareup.moshi.Moshi
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import app.account.LocalTransfer
import app.base2.SocketServerManager
import app.di.ActivityRetainedComponent
import app.di.AppComponent
import app.message.PacketFrame
import app.transfer6.DataSenderRepository
import com.brabedor.datatransferapp.filesharing.App
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import com.zalrozo.transfer.common.model.LocalTransferMode
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import com.zalrozo.beam.share.presentation.activity.ShareTransferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.idle
import testing.shows
import testing.startResolved
import testing.tapText
import testing.waitFor
import transfer.TransferRouteName

/**
 * Receive on the share home opens the share transfer on the network choice, as the receiver; its
 * Wi-Fi choice goes on to wait for the sender: the waiting view model (DI case 74) has the
 * receiver's repository listen (a sender's search finds this phone's name), and the old phone's sender (DI case 7) connecting over loopback
 * with its device information shows the connection request; Accept opens the receiving screen,
 * where the sender's file comes in with its category's progress, and its end shows the result
 * (ReceiverTransferVM, DI case 52).
 */
@RunWith(RobolectricTestRunner::class)
class ShareReceiveTest {

    /** The phones' ports are fixed: test JVMs take turns (LoopbackReceiver's lock). */
    private val turn = java.nio.channels.FileChannel.open(java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "beam-loopback.lock"),
        java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE).lock()

    @Test
    fun receiveWaitsForTheSenderThenAcceptsItsRequest() {
        testing.connectSenderToWifi()
        val home = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/share")))
        assertTrue(tapText(home.window.decorView, "Continue"))
        idle()
        assertTrue(tapText(home.window.decorView, "Receive"))
        idle()

        val next = shadowOf(home).nextStartedActivity
        assertEquals(ShareTransferActivity::class.java.name, next.component!!.className)
        assertEquals(TransferRouteName.CHOOSE_NETWORK, next.getSerializableExtra("transfer_start_route_name"))
        assertFalse(next.getBooleanExtra("is_sender_key", true))
        val transfer = Robolectric.buildActivity(ShareTransferActivity::class.java, next).setup().get()
        waitFor { shows(transfer.window.decorView, "Choose protocol local wifi message") }

        assertTrue(tapText(transfer.window.decorView, "Wifi"))
        waitFor { shows(transfer.window.decorView, "Please wait") }

        val receiver = ViewModelProvider(transfer)[WaitingForSenderVM::class.java].dataReceiverRepo
        waitFor { (receiver.smartNetworkManager as SocketServerManager).tcpServer != null }
        // A sender's search (command 89 to UDP 5565) finds this phone by its name.
        Settings.Global.putString(transfer.contentResolver, Settings.Global.DEVICE_NAME, "New phone")
        val found = DatagramPacket(ByteArray(128), 128)
        DatagramSocket().use { search ->
            search.soTimeout = 500
            waitFor {
                search.send(DatagramPacket(byteArrayOf(89), 1, InetAddress.getLoopbackAddress(), 5565))
                runCatching { search.receive(found) }.isSuccess
            }
        }
        assertEquals("New phone", String(found.data, 1, found.length - 1))
        val component = ActivityRetainedComponent((transfer.application as App).generatedComponent() as AppComponent)
        val sender = ActivityRetainedComponent.getSenderRepositoryProvider(component).get() as DataSenderRepository
        sender.setupSession("127.0.0.1", 1, LocalTransfer(LocalTransferMode.Share))
        waitFor { sender.smartNetworkManager.isConnected }
        sender.smartNetworkManager.sendPacket(PacketFrame(1, OLD_PHONE.toByteArray()))
        waitFor { shows(transfer.window.decorView, "Connection request") }
        assertTrue(shows(transfer.window.decorView, "Accept connection from\nOld phone?"))

        // Accepting goes on to the receiving screen.
        assertTrue(tapText(transfer.window.decorView, "Accept"))
        waitFor { shows(transfer.window.decorView, "Receive") }

        // The sender's file (packets 6, 34 to 38, handed to the receiver's repository as the
        // clone's receiving test does) is written and its category's row shows it received; the
        // sender's end (52) brings the view model's result dialog.
        val files = SupportHolder(Moshi.Builder().build()).toJsonList(CapabilityInfo::class.java, listOf(CapabilityInfo(Capability.FILES, 1, 5)))
        runBlocking {
            receiver.onPacketReceived(Packet(6, files.toByteArray()))
            receiver.onPacketReceived(Packet(34, "5".toByteArray()))
            receiver.onPacketReceived(Packet(36, """{"name":"shared.txt","path":"/sdcard/Documents/shared.txt","size":5}""".toByteArray()))
            receiver.onPacketReceived(Packet(38, "hello".toByteArray()))
            receiver.onPacketReceived(Packet(37, ByteArray(0)))
        }
        val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        waitFor { documents.walk().any { it.name == "shared.txt" && it.length() == 5L } }
        waitFor { shows(transfer.window.decorView, "Files: 100%") }
        runBlocking { receiver.onPacketReceived(Packet(52, ByteArray(0))) }
        waitFor { shows(transfer.window.decorView, "Received successfully") }
        runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
    }

    private companion object {
        const val OLD_PHONE = """{"model":{"name":"Old phone","model":"Pixel","localizedName":"Old phone","deviceId":null},
            "software":{"os":"Android","osVersion":"14"},
            "networkInterface":{"interface":"wlan0","ssid":null,"bssid":null,"ip":"127.0.0.1","carrier":null},
            "diskSpace":{"totalSpaceInBytes":1,"usedSpaceInBytes":0,"freeSpaceInBytes":1},
            "appInfo":{"isSkipSupported":true,"isPauseSupported":true,"isPermissionsRequired":false,"version":"1","capabilities":[]}}"""
    }
}
