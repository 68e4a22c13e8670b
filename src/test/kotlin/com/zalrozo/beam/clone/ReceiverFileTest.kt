package com.zalrozo.beam.clone

import android.app.Application
import android.os.Build
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.account.LocalTransfer
import app.di.ActivityRetainedComponent
import app.di.AppComponent
import app.message.PacketFrame
import app.transfer3.DataReceiverRepo
import app.transfer3.filterSupported
import app.transfer6.DataSenderRepository
import com.brabedor.datatransferapp.filesharing.App
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.waitFor

/**
 * The new phone receives a file: the receiver repository that the DI builds (case 6) listens, the
 * old phone's sender repository (case 7) connects to it over loopback and sends a file's packets
 * (34 to 38), and the receiver's file handler writes the file.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiverFileTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** The DI's receiver (case 6) listening and its sender (case 7) connected to it over loopback. */
    private fun connected(): Pair<DataReceiverRepo, DataSenderRepository> {
        val component = ActivityRetainedComponent((context as App).generatedComponent() as AppComponent)
        val receiver = ActivityRetainedComponent.getProviderI(component).get() as DataReceiverRepo
        runBlocking { receiver.setTransferMode(TransferMode.Local(LocalTransferMode.Clone)) }
        val sender = ActivityRetainedComponent.getSenderRepositoryProvider(component).get() as DataSenderRepository
        sender.setupSession("127.0.0.1", 1, LocalTransfer(LocalTransferMode.Clone))
        waitFor { sender.smartNetworkManager.isConnected }
        return receiver to sender
    }

    @Test
    fun aSentFileIsWrittenOnTheNewPhone() {
        val network = connected().second.smartNetworkManager
        network.sendPacket(PacketFrame(34, "5".toByteArray()))
        network.sendPacket(PacketFrame(36, """{"name":"notes.txt","path":"/sdcard/Documents/notes.txt","size":5}""".toByteArray()))
        network.sendPacket(PacketFrame(38, "hello".toByteArray()))
        network.sendPacket(PacketFrame(37, ByteArray(0)))
        network.sendPacket(PacketFrame(35, ByteArray(0)))

        // Moved from the app's files to the shared Documents folder, under the app's name and the sender's folder.
        val received = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Data Transfer-Files/Documents/notes.txt")
        waitFor { received.exists() && received.length() == 5L }
        assertEquals("hello", received.readText())
    }

    /** The old phone's device information (packet 1) is answered with the new phone's (packet 2). */
    @Test
    fun theOldPhonesConnectionIsAccepted() {
        val (receiver, sender) = connected()
        sender.smartNetworkManager.sendPacket(PacketFrame(1, ("""{"model":{"name":"Old phone","model":"old","localizedName":"Old"},""" +
            """"software":{"os":"android","osVersion":"14"},"networkInterface":{"ip":"127.0.0.1"},""" +
            """"diskSpace":{"totalSpaceInBytes":2,"usedSpaceInBytes":1,"freeSpaceInBytes":1},""" +
            """"appInfo":{"isSkipSupported":true,"isPauseSupported":false,"isPermissionsRequired":false,"version":"1","capabilities":[]}}""").toByteArray()))

        // The sender stores the device information that the receiver answers with.
        waitFor { sender.packetDataHolder.loadDeviceInformation()?.model?.name == "${Build.MANUFACTURER} ${Build.MODEL}" }
        assertEquals(receiver.capabilityInteractor.filterSupported(receiver.supportedCapabilities),
            sender.packetDataHolder.loadDeviceInformation()!!.appInfo.capabilities)
    }
}
