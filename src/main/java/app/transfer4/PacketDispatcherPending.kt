package app.transfer4

import app.account.TransferMode2
import app.message.PacketFrame
import app.transfer3.DataReceiverRepo
import app.transfer3.TransferEventSink

/**
 * The first statement of PacketDispatcher.parsePacket (moved unchanged, so that the dispatcher
 * builds): every packet is first offered to the remote transfer's coordinator, whose handlePacket
 * waits in TransferCoordinatorPending.kt. Until it goes back, the remote transfer's packet types
 * (-127 to -121) fall through to the dispatcher's other branches, where nothing takes them.
 */
internal suspend fun PacketDispatcherPending(
    remoteParser: TransferCoordinator,
    event: PacketFrame,
    repo: TransferEventSink,
    dataReceiverRepository: DataReceiverRepo,
    transferMode: TransferMode2,
): Boolean {
        if (remoteParser.handlePacket(event, dataReceiverRepository, repo, transferMode))
            return true
    return false
}
