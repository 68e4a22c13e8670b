package sharing.remote

import app.di.AppComponent
import app.mapping2.CommonUtils
import app.media.mapping.DataEncoder
import app.media.mapping.EmptyImplementation
import app.media.mapping.MoshiMapper
import app.status.CodeAlreadyUsed
import app.status.IdleStatus
import app.status.ReceiverInfo
import app.status.SenderInfo
import app.status.Success
import app.storage.DownloadRequest
import app.storage.PathResult
import app.storage.StartTransfer
import app.consent.state.ViewUtilsBase
import app.upload2.DownloadFileLambda
import app.upload2.PhotoUploaderImpl
import app.upload2.UploadDependencies
import backend.BackendServer
import com.brabedor.datatransferapp.filesharing.App
import com.squareup.moshi.Moshi
import common.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import objectstore.ObjectStoreServer
import app.di.ActivityRetainedComponent
import app.format.units.ApkMode
import app.format.units.Capability
import app.transfer.mode.toTransferStrategy
import app.transfer6.DataSenderRepository
import app.transfer6.ShareTransfer
import app.transfer6.TransferStatus
import com.zalrozo.transfer.common.model.TransferMode
import org.json.JSONObject
import transfer.FileInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.transfer3.DataReceiverRepo
import app.transfer3.transferredFileHistory
import app.importer.DirectoryProvider
import com.zalrozo.migration.connection.activationCode.data.remote.AWSConfigs
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import packet.Packet
import retrofit2.Retrofit
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The remote (internet) share: the sender opens a channel and gets its activation code,
 * its file goes to the object store and its content and file descriptions to the backend; the
 * receiver enters the code, gets the store's AWS configuration, polls the content and file
 * descriptions, downloads the file with Signature Version 4 headers, and deletes the channel.
 * Both ends use the app's remote share API from its DI, against the backend and object storage
 * stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteShareTest {

    @Test
    fun aFileReachesTheReceiverThroughTheBackendAndTheObjectStore() = runBlocking {
        val backend = BackendServer.start()
        val store = ObjectStoreServer.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = app.generatedComponent() as AppComponent
        val api = (component.retrofitProvider.get() as Retrofit).create(RemoteShareApi::class.java)
        val connection = ConnectionRepository(EmptyImplementation(), api, component.consentAwareProvider())

        // The sender: a channel and its activation code; the share's sender repository (as the
        // sending screen starts it, PublishTransferItems) uploads the picture and sends its
        // descriptions, the content's first.
        val opened = connection.sendConnection(SenderInfo("Google Pixel 7")).connectionInfo!!
        val channel = opened.connectionId
        val bytes = ByteArray(200_000) { (it % 251).toByte() }
        val photo = File(app.filesDir, "photo 1.jpg").apply { writeBytes(bytes) }
        val sender = ActivityRetainedComponent.getSenderRepositoryProvider(ActivityRetainedComponent(component)).get() as DataSenderRepository
        val mode = TransferMode.Remote(channel, opened.activationCode, opened.connectionId).toTransferStrategy()
        val chosen = FileInfo(name = photo.name, path = photo.path, size = photo.length(), capability = Capability.PICTURES)
        sender.startTransfer(ShareTransfer(mode, mapOf(Capability.PICTURES to listOf(chosen)), emptyMap(), TransferStatus.INITIAL), ApkMode.APK_MODE_SIZE)
        withTimeout(30_000) { while (store.objects.keys.none { it.startsWith("$channel/") }) delay(100) }

        // The receiver: the code, then the store's configuration; a second receiver is refused.
        val joined = connection.receiveConnection(ReceiverInfo("Samsung Galaxy", opened.activationCode.toString())) as Success
        assertEquals(channel, joined.data.receiverId)
        assertEquals("Google Pixel 7", joined.data.receiverName)
        assertEquals(CodeAlreadyUsed, connection.receiveConnection(ReceiverInfo("Another", opened.activationCode.toString())))
        assertEquals(IdleStatus.INSTANCE, connection.receiveConnection(ReceiverInfo("Another", "000000")))

        val receiving = ReceiveRepository(MoshiMapper(Moshi.Builder().build()), DataEncoder(CommonUtils(), 1), api, DispatcherProvider(28))
        // The receiver polls until it is cancelled (as the receiver's init job is), so the
        // packets are collected until both descriptions are in.
        val packets = CopyOnWriteArrayList<Packet>()
        @Suppress("UNCHECKED_CAST")
        val polling = launch(Dispatchers.IO) {
            (DataTransferRepository(DataSentRepository(DataEncoder(CommonUtils(), 0), api), receiving, CommonUtils()).fetchPackets(channel) as Flow<Packet>).collect { packets.add(it) }
        }
        withTimeout(30_000) { while (packets.count { it.type.toInt() != -121 } < 2) delay(100) }
        polling.cancel()
        val described = packets.filter { it.type.toInt() != -121 }
        assertEquals(listOf(-127, -125), described.map { it.type.toInt() })
        assertTrue(String(described[0].data).contains("android"))
        val picture = JSONObject(String(described[1].data))
        assertEquals(Capability.PICTURES.key, picture.getString("content_type"))
        val remotePath = picture.getString("remote_path")
        assertEquals("/$channel/photo 1.jpg", remotePath)

        val aws = joined.data.awsConfigs
        // The signer is handed the object's key as it stands (it encodes it for the canonical
        // request); the URL carries it encoded.
        val key = remotePath.removePrefix("/")
        val encoded = key.replace(" ", "%20")
        val target = File(app.cacheDir, "photo 1.jpg")
        val dependencies = UploadDependencies(api, DispatcherProvider(28), ViewUtilsBase(), PhotoUploaderImpl())
        val request = DownloadRequest(aws.downloadBaseUrl + encoded, aws, StartTransfer(target, key, bytes.size.toLong()))
        val results = flow<Any?> { DownloadFileLambda(dependencies, request)(this) }.toList()
        assertEquals(listOf(PathResult(target.path)), results)
        assertArrayEquals(bytes, target.readBytes())
        assertTrue(store.downloads.last().endsWith("bytes=0-${bytes.size}"))

        // A second channel received on the same repository gets its file from the first index.
        val second = connection.sendConnection(SenderInfo("Google Pixel 8")).connectionInfo!!.connectionId
        api.postRemoteContentInfo(second, "Android", String(described[0].data))
        api.postRemoteFilesInfo(second, "Android", media.MediaType2.PICTURE.key, String(described[1].data))
        val again = CopyOnWriteArrayList<Packet>()
        @Suppress("UNCHECKED_CAST")
        val repolling = launch(Dispatchers.IO) {
            (DataTransferRepository(DataSentRepository(DataEncoder(CommonUtils(), 0), api), receiving, CommonUtils()).fetchPackets(second) as Flow<Packet>).collect { again.add(it) }
        }
        withTimeout(30_000) { while (again.none { it.type.toInt() == -125 }) delay(100) }
        repolling.cancel()

        // Done: the channel, its descriptions and its stored file are deleted.
        assertTrue(DeviceRegistrationLambda(receiving, channel)(this))
        assertTrue(channel !in backend.channels)
        assertTrue(store.objects.keys.none { it.startsWith("$channel/") })
    }

    /**
     * A remote clone's application: the receiver's packet handlers (the DI's receiver repository,
     * case 6) take the transfer's capability information (-127) and the application's description
     * (-122); the remote transfer's coordinator downloads its split from the object store into
     * the receiver's APK folder and records the application as received.
     */
    @Test
    fun aClonedApplicationIsDownloadedFromTheObjectStore() = runBlocking {
        BackendServer.start()
        val store = ObjectStoreServer.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = app.generatedComponent() as AppComponent
        val api = (component.retrofitProvider.get() as Retrofit).create(RemoteShareApi::class.java)
        val connection = ConnectionRepository(EmptyImplementation(), api, component.consentAwareProvider())
        val opened = connection.sendConnection(SenderInfo("Google Pixel 7")).connectionInfo!!
        val channel = opened.connectionId
        val apk = ByteArray(60_000) { (it % 13).toByte() }
        store.objects["$channel/base.apk"] = apk
        val joined = (connection.receiveConnection(ReceiverInfo("Samsung Galaxy", opened.activationCode.toString())) as Success).data
        val aws = joined.awsConfigs
        val data = ReceiverConnectionData(joined.receiverId, joined.receiverName, joined.platform,
            AWSConfigs(aws.bucketName, aws.accessKeyId, aws.secretAccessKey, aws.downloadBaseUrl, aws.service, aws.region, aws.host))
        val mode = TransferMode.Remote(channel, opened.activationCode, channel, data)

        val receiver = ActivityRetainedComponent.getProviderI(ActivityRetainedComponent(component)).get() as DataReceiverRepo
        receiver.transferMode = mode
        val info = """{"platform":"android","content_information":[{"name":"APPS","count":1,"size_in_byte":${apk.size}}]}"""
        assertTrue(receiver.onPacketReceived(Packet((-127).toByte(), info.toByteArray())))
        assertEquals(listOf(Capability.APPS), receiver.transferDataList.map { it.transferredDataInfo.capability })
        val application = """{"name":"Notes","package_name":"com.example.notes","version_name":"1.0","version_code":3,
            "size":${apk.size},"path":"/data/app/notes/base.apk","content_type":"APPS",
            "split_applications":[{"name":"base.apk","size":${apk.size},"path":"/data/app/notes/base.apk","remote_path":"/$channel/base.apk"}]}"""
        assertTrue(receiver.onPacketReceived(Packet((-122).toByte(), application.toByteArray())))

        assertTrue(store.downloads.any { it.startsWith("$channel/base.apk") })
        val received = DirectoryProvider.getExternalDirectory().walk().first { it.name == "base.apk" }
        assertArrayEquals(apk, received.readBytes())
        assertEquals(listOf("com.example.notes"), receiver.transferDataList[0].transferredFileHistory)
    }
}
