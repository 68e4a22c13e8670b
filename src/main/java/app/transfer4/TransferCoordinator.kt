package app.transfer4

import app.backup3.MediaExporter
import app.backup3.MigrationSyncTask
import app.backup3.MediaKind
import app.contacts5.CapabilitySupportChecker
import app.format.units.Capability
import app.json.SupportHolder
import app.message.PacketFrame
import app.request.Bytes
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.request.DefaultTicker
import app.request.TransferState
import app.request.TransferredDataInfo
import app.sync2.ApplicationTransferHandler
import app.sync2.MediaFileReceiver
import app.sync2.MediaReceiveState
import app.transfer3.DataReceiverRepo
import app.transfer3.TransferEventSink
import app.transfer3.TransferStarted
import app.transfer3.WaitForSenderToUploadData
import app.account.TransferMode
import app.transfer6.PacketDataHolder
import transfer.ActiveState
import transfer.FileInfo
import transfer.TransferStatus
import com.zalrozo.migration.internal.data.model.ApplicationRemote
import com.zalrozo.migration.internal.data.model.FileAsset
import com.zalrozo.migration.internal.data.model.RemoteCapabilityInformation
import java.io.File
import kotlinx.coroutines.CoroutineScope

class TransferCoordinator(
    private val packetInfoConverter: CapabilitySupportChecker,
    private val jsonParser: SupportHolder,
    packetDataHolder: PacketDataHolder,
    private val downloader: RemoteFileDownloader,
    private val processor: MediaExporter,
    private val appProcessor: MigrationSyncTask,
    private val appReceiver: ApplicationTransferHandler,
    private val mediaReceiver: MediaFileReceiver,
) {
}
