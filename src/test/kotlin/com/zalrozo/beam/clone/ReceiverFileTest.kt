package com.zalrozo.beam.clone

import android.app.Application
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import app.bookmarks.BookmarkRepositoryImpl
import app.bookmarks2.CategoryType
import app.cleanup.DeviceContactsProvider
import app.importer.DirectoryProvider
import com.zalrozo.bookmarks.engine.model.BookmarkItem
import com.zalrozo.migration.internal.models.CategoryModel
import kotlinx.coroutines.Dispatchers
import app.json.SupportHolder
import com.squareup.moshi.Moshi
import com.zalrozo.migration.internal.models.Contact
import org.robolectric.Robolectric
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
import app.transfer3.disconnect
import app.transfer3.stop
import java.io.File
import java.nio.channels.FileChannel
import java.nio.file.Paths
import java.nio.file.StandardOpenOption
import org.junit.After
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
 * (34 to 38), and the receiver's file handler writes the file; its contacts and bookmark handlers write theirs.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiverFileTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** The phones' ports are fixed: test JVMs take turns (LoopbackReceiver's lock) and each test's phones stop after it. */
    private val turn = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "beam-loopback.lock"),
        StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock()
    private var phones: Pair<DataReceiverRepo, DataSenderRepository>? = null

    @After
    fun stopThePhones() {
        phones?.let { (receiver, sender) ->
            runBlocking { sender.smartNetworkManager.run { stopTcpSocket(); stopTcpServer() } }
            receiver.smartNetworkManager.run { stop(); disconnect(false) }
        }
        turn.channel().close()
    }

    /** The DI's receiver (case 6) listening and its sender (case 7) connected to it over loopback. */
    private fun connected(): Pair<DataReceiverRepo, DataSenderRepository> {
        val component = ActivityRetainedComponent((context as App).generatedComponent() as AppComponent)
        val receiver = ActivityRetainedComponent.getProviderI(component).get() as DataReceiverRepo
        runBlocking { receiver.setTransferMode(TransferMode.Local(LocalTransferMode.Clone)) }
        val sender = ActivityRetainedComponent.getSenderRepositoryProvider(component).get() as DataSenderRepository
        sender.setupSession("127.0.0.1", 1, LocalTransfer(LocalTransferMode.Clone))
        waitFor { sender.smartNetworkManager.isConnected }
        return (receiver to sender).also { phones = it }
    }

    @Test
    fun aSentFileIsWrittenOnTheNewPhone() {
        val (receiver, sender) = connected()
        val network = sender.smartNetworkManager
        network.sendPacket(PacketFrame(34, "5".toByteArray()))
        network.sendPacket(PacketFrame(36, """{"name":"notes.txt","path":"/sdcard/Documents/notes.txt","size":5}""".toByteArray()))
        network.sendPacket(PacketFrame(38, "hello".toByteArray()))
        network.sendPacket(PacketFrame(37, ByteArray(0)))
        network.sendPacket(PacketFrame(35, ByteArray(0)))

        // Moved from the app's files to the public documents, in the app's folder and the source's folder.
        val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        waitFor { documents.walk().any { it.name == "notes.txt" && it.length() == 5L } }
        val received = documents.walk().single { it.name == "notes.txt" }
        assertTrue(received.path, received.parent.endsWith("-Files/Documents"))
        assertEquals("hello", received.readText())
        assertTrue(!File(context.filesDir, "notes.txt").exists())
        // And recorded in the migration database's history of transferred files.
        waitFor { runBlocking { receiver.transferredFileHistory.transferredFiles() }.any { it.fileName == "notes.txt" && it.filePath.endsWith("-Files/Documents/notes.txt") } }
    }

    /** Contacts that the old phone sends (packets 10, 12, 11) are written to the contacts provider. */
    @Test
    fun sentContactsAreWrittenToTheContactsProvider() {
        val contacts = Robolectric.setupContentProvider(DeviceContactsProvider::class.java, ContactsContract.AUTHORITY)
        val network = connected().second.smartNetworkManager
        val contact = Contact("Ann", "Lee", "", "", "", null, "", "", "", "", "", "", "", "", "",
            listOf(mapOf("type" to "Mobile", "value" to "+1 555 0100")), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), "7", null)
        network.sendPacket(PacketFrame(10, "1".toByteArray()))
        network.sendPacket(PacketFrame(12, SupportHolder(Moshi.Builder().build()).toJsonList(Contact::class.java, listOf(contact)).toByteArray()))
        network.sendPacket(PacketFrame(11, ByteArray(0)))

        waitFor { contacts.dataRows.any { it.getAsString(Phone.NUMBER) == "+1 555 0100" } }
        assertEquals(1, contacts.rawContacts.size)
        assertEquals(Phone.TYPE_MOBILE, contacts.dataRows.single { it.getAsString(Data.MIMETYPE) == Phone.CONTENT_ITEM_TYPE }.getAsInteger(Phone.TYPE))
        val name = contacts.dataRows.single { it.getAsString(Data.MIMETYPE) == StructuredName.CONTENT_ITEM_TYPE }
        assertEquals("Ann" to "Lee", name.getAsString(StructuredName.GIVEN_NAME) to name.getAsString(StructuredName.FAMILY_NAME))
    }

    /** Bookmarks that the old phone sends (packets 46, 50, 47) are stored in their category. */
    @Test
    fun sentBookmarksAreStoredInTheirCategory() {
        val network = connected().second.smartNetworkManager
        val category = CategoryModel("c1", "Work", false, false, CategoryType.CUSTOM, 1L, 1L,
            listOf(BookmarkItem("b1", "Docs", "https://example.org/docs", 1L, 1L, false, "c1")))
        network.sendPacket(PacketFrame(46, "1".toByteArray()))
        network.sendPacket(PacketFrame(50, SupportHolder(Moshi.Builder().build()).toJsonList(CategoryModel::class.java, listOf(category)).toByteArray()))
        network.sendPacket(PacketFrame(47, ByteArray(0)))

        val bookmarks = ((context as App).generatedComponent() as AppComponent).bookmarkRepositoryImplProvider.get() as BookmarkRepositoryImpl
        waitFor { runBlocking(Dispatchers.IO) { bookmarks.countBookmarks() } == 1 }
        assertTrue(runBlocking(Dispatchers.IO) { bookmarks.categoryDao.getCategoryByName("Work") } != null)
    }

    /** A memo that the old phone sends (packets 79, 81, 83, 82, 80) is put in its folder on the shared storage. */
    @Test
    fun aSentMemoIsPutInItsFolder() {
        val network = connected().second.smartNetworkManager
        val path = "/storage/emulated/0/Samsung Memo/shopping.memo".toByteArray()
        network.sendPacket(PacketFrame(79, "10".toByteArray()))
        network.sendPacket(PacketFrame(81, path))
        network.sendPacket(PacketFrame(83, "milk, eggs".toByteArray()))
        network.sendPacket(PacketFrame(82, path))
        network.sendPacket(PacketFrame(80, ByteArray(0)))

        val memo = File(DirectoryProvider.getExternalDirectory(), "Samsung Memo/shopping.memo")
        runCatching { waitFor { memo.exists() } }.onFailure { throw AssertionError(DirectoryProvider.getExternalDirectory().walk().toList().toString(), it) }
        assertEquals("milk, eggs", memo.readText())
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
