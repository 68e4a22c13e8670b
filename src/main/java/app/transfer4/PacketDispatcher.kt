/*
 * Routes each incoming packet by its numeric type through four stages in a fixed order. The stages
 * are the remote transfer coordinator, a table of command types, the list of SyncWorker parsers,
 * and a final table for the remaining types. The first stage to claim a packet ends the dispatch.
 * Most outcomes become events on the DataReceiverRepo, the TransferEventSink or the listener, and
 * connection packets also store the peer's device information in the DeviceInfoStore. Chunked
 * packets are split and each piece re-enters the whole dispatch, and a completion packet lets
 * every parser finish before COMPLETED is reported.
 */
package app.transfer4

import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.migration.internal.data.model.DeviceInformation
import app.account.TransferMode2
import app.contacts5.DisconnectionType
import app.format.units.ApkMode
import app.format.units.Capability
import app.json.SupportHolder
import app.message.PacketFrame
import app.request.CapabilitySkipped
import app.request.FileListDetails
import app.request.DefaultTicker
import app.request.TransferredDataInfo
import app.request.TransferState
import app.share.ui.ComposeHelpers
import app.transfer3.APKTransferModeReceived
import app.transfer3.ConnectionAccepted
import app.transfer3.ConnectionRequestReceived
import app.transfer3.ContactsTransferState
import app.transfer3.DataReceiverRepo
import app.transfer3.DeviceIdReceived
import app.transfer3.Disconnect
import app.transfer3.PermissionRequired
import app.transfer3.TransferCompleteState
import app.transfer3.TransferEventListener
import app.transfer3.TransferEventSink
import app.transfer3.TransferProgressState
import app.transfer3.TransferStarted
import app.transfer6.DeviceInfoStore
import app.account.LocalTransfer
import app.account.Remote
import com.zalrozo.transfer.common.model.TransferMode
import app.message.Packet
import app.request.TransferData
import transfer.ActiveState
import transfer.FileInfo
import transfer.TransferStatus

/**
 * Parsers in packetParsers are consulted in list order, after the coordinator and the command
 * table have declined a packet.
 */
class PacketDispatcher(
    private val packetParsers: List<SyncWorker>,
    private val commandsParser: CommandsParser,
    private val jsonParser: SupportHolder,
    private val packetDataHolder: DeviceInfoStore,
    private val remoteParser: TransferCoordinator
) : DataParser {

    /** The receiver's packet, in the dispatcher's form: its frame and the transfer's mode. */
    override suspend fun parse(
        packet: Packet,
        sink: TransferEventSink,
        repo: DataReceiverRepo,
        listener: TransferEventListener,
        mode: TransferMode,
    ): Boolean = parsePacket(
        PacketFrame(packet.type, packet.data), sink, repo, listener,
        when (mode) {
            is TransferMode.Local -> LocalTransfer(mode.localTransferMode)
            is TransferMode.Remote -> Remote(mode)
        },
    )

    /**
     * Every path that returns gives true, so parse never reports a packet as unhandled. Null or
     * malformed JSON in types 1 and 2, or an unknown ApkMode name in type 45, throws instead of
     * returning.
     */
    suspend fun parsePacket(
        event: PacketFrame,
        repo: TransferEventSink,
        dataReceiverRepository: DataReceiverRepo,
        interestEventListener: TransferEventListener,
        transferMode: TransferMode2
    ): Boolean {
        // Every packet is first offered to the remote transfer's coordinator, in the mode that
        // parse was given (a remote one stands whole in Remote)
        if (remoteParser.handlePacket(event, dataReceiverRepository, repo, when (transferMode) {
                is Remote -> transferMode.data as TransferMode
                is LocalTransfer -> TransferMode.Local(transferMode.localTransferMode)
            }))
            return true
        // Command packets; any type not listed here goes on to the packet parsers
        val commandData = event.data
        // Types mapped to a bare true are consumed with no effect, and any type listed here never
        // reaches the packet parsers.
        val isCommandHandled = when (event.type.toInt()) {
            0 -> true

            6 -> {
                val capabilityParser = commandsParser.capabilityParser
                // A malformed capability list is swallowed here, so the receiver still gets a
                // TransferStarted, only with no entries.
                val transfers = runCatching {
                    capabilityParser.jsonParser
                        .fromJsonList(CapabilityInfo::class.java, String(commandData))
                        .mapIndexed { index, info ->
                            val capability = info.capability
                            val size = info.size
                            val isFileBased = capabilityParser.isFileBased(info)
                            val count = info.count
                            // For a file-based capability the total is bytes, otherwise items. For
                            // example, 3 files of 900 bytes give a total of 900, while 40 non-file
                            // items give 40.
                            val total = if (isFileBased) info.size else count
                            // Only the first capability in the list starts as TRANSFERRING, and
                            // every later one starts in QUEUE.
                            val state = if (index == 0) TransferState.TRANSFERRING else TransferState.QUEUE
                            val details = if (capabilityParser.isFileBased(info)) {
                                // There is one placeholder per counted file, each with an empty
                                // name and path, zero size and QUEUED state, so the list length
                                // equals count.
                                FileListDetails(List(count.toInt()) {
                                    FileInfo(
                                        name = "",
                                        path = "",
                                        size = 0L,
                                        capability = info.capability,
                                        stateType = ActiveState(TransferStatus.QUEUED)
                                    )
                                })
                            } else {
                                DefaultTicker.instance
                            }
                            // All progress figures start at zero, and only the total and size come
                            // from the sender.
                            TransferredDataInfo(capability, 0L, 0, total, size, 0L, state, details)
                        }
                }.getOrDefault(emptyList())
                // Each entry is wrapped in a TransferData with an empty list and zeroed numbers
                // before the whole set is announced.
                dataReceiverRepository.handleDataInfo(TransferStarted(transfers.map { TransferData(ArrayList(), 0L, 0L, it) }))
                true
            }

            7 -> true

            4 -> {
                dataReceiverRepository.handleDataInfo(Disconnect(DisconnectionType.MANUAL))
                true
            }

            5 -> {
                // Unknown keys become UNKNOWN rather than being dropped, so the list keeps one
                // entry per key sent. Unlike type 6, a parse failure here propagates.
                val capabilities = commandsParser.jsonParser
                    .fromJsonList(String::class.java, String(commandData))
                    .map { Capability.findByKey(it) ?: Capability.UNKNOWN }
                dataReceiverRepository.handleDataInfo(PermissionRequired(ArrayList(capabilities)))
                true
            }

            52 -> {
                dataReceiverRepository.handleDataInfo(TransferCompleteState.INSTANCE)
                true
            }

            105, 90 -> true

            45 -> {
                // valueOf throws before anything is saved if the payload names no ApkMode
                // constant. The name is parsed a second time for the event.
                val apkMode = ApkMode.valueOf(String(commandData))
                commandsParser.transferModeStorage.saveApkMode(apkMode)
                dataReceiverRepository.handleDataInfo(
                    APKTransferModeReceived(ApkMode.valueOf(String(commandData)))
                )
                true
            }

            98 -> {
                dataReceiverRepository.handleDataInfo(DeviceIdReceived(String(commandData)))
                true
            }

            106, 103, 96, 99, 109, 97, 104 -> true

            else -> false
        }
        if (isCommandHandled) {
            return true
        }

        // The first parser that returns true ends dispatch, and the remaining parsers are not
        // asked.
        for (parser in packetParsers) {
            if (parser.handle(event, repo, transferMode)) {
                return true
            }
        }

        // This point is reached only when no command or parser claims the packet. Types not listed
        // below fall through and still return true.
        when (event.type.toInt()) {
            1 -> {
                val deviceInfo =
                    jsonParser.fromJson(DeviceInformation::class.java, String(event.data))!!

                // Both the connection request (1) and the acceptance (2) store the peer's
                // information before notifying, the request through the listener and the
                // acceptance through the receiver repo.
                packetDataHolder.saveDeviceInformation(deviceInfo)
                interestEventListener.onEvent(ConnectionRequestReceived(deviceInfo))
            }

            93 -> {
                // Each chunk goes back through the full dispatch, coordinator included, and the
                // nested results are ignored.
                val packets = ComposeHelpers.parseChunks(event)
                for (packet in packets) {
                    parsePacket(
                        packet,
                        repo,
                        dataReceiverRepository,
                        interestEventListener,
                        transferMode
                    )
                }
            }

            9 -> {
                // A key with no matching capability is reported as skipped under UNKNOWN.
                val appName = Capability.findByKey(String(event.data)) ?: Capability.UNKNOWN
                repo.process(CapabilitySkipped(appName))
            }

            115 -> {}
            108 -> {}

            111 -> {
                val capability = String(event.data)
                repo.clear()
            }

            95 -> {
                dataReceiverRepository.handleDataInfo(TransferProgressState.PARTIALLY_COMPLETED)
            }

            114 -> {}
            94 -> {
                // Every parser's finish runs, in list order, before COMPLETED is published.
                for (parser in packetParsers) {
                    parser.finish()
                }
                dataReceiverRepository.handleDataInfo(TransferProgressState.COMPLETED)
            }

            2 -> {
                val deviceInfo =
                    jsonParser.fromJson(DeviceInformation::class.java, String(event.data))!!

                packetDataHolder.saveDeviceInformation(deviceInfo)
                dataReceiverRepository.handleDataInfo(ConnectionAccepted(deviceInfo))
            }

            3 -> {
                dataReceiverRepository.handleDataInfo(ContactsTransferState.INSTANCE)
            }
        }

        return true
    }

}
