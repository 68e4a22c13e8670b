package com.zalrozo.beam.share

import android.app.Application
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.account.LocalTransfer
import app.di.ActivityRetainedComponent
import app.di.AppComponent
import app.message.PacketFrame
import app.transfer3.DataReceiverRepo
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
 * A share's file is saved and kept in the history: the receiver repository that the DI builds
 * (case 6) in share mode takes a file from the old phone's sender (case 7) over loopback, moves it
 * to the shared Documents folder and records it in the migration database, which the share history
 * reads.
 */
@RunWith(RobolectricTestRunner::class)
class ShareReceivedFileTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aSharedFileIsSavedAndKept() {
        val app = (context as App).generatedComponent() as AppComponent
        val component = ActivityRetainedComponent(app)
        val receiver = ActivityRetainedComponent.getProviderI(component).get() as DataReceiverRepo
        runBlocking { receiver.setTransferMode(TransferMode.Local(LocalTransferMode.Share)) }
        val sender = ActivityRetainedComponent.getSenderRepositoryProvider(component).get() as DataSenderRepository
        sender.setupSession("127.0.0.1", 1, LocalTransfer(LocalTransferMode.Share))
        waitFor { sender.smartNetworkManager.isConnected }
        val network = sender.smartNetworkManager
        network.sendPacket(PacketFrame(34, "5".toByteArray()))
        network.sendPacket(PacketFrame(36, """{"name":"notes.txt","path":"/sdcard/Documents/notes.txt","size":5}""".toByteArray()))
        network.sendPacket(PacketFrame(38, "hello".toByteArray()))
        network.sendPacket(PacketFrame(37, ByteArray(0)))
        network.sendPacket(PacketFrame(35, ByteArray(0)))
        val history = AppComponent.provideAuthHelper(app)
        waitFor { runBlocking { history.transferredFiles() }.isNotEmpty() }
        val record = runBlocking { history.transferredFiles() }.single()
        assertEquals("notes.txt", record.fileName)
        assertTrue(record.filePath.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path))
        assertEquals("hello", File(record.filePath).readText())
    }
}
