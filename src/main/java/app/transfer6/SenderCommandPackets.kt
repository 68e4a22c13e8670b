package app.transfer6

import app.json.SupportHolder
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.migration.internal.data.model.RemoteCapabilityInformation

/**
 * The sender's commands as the packets that the receiver's PacketDispatcher reads (the mapping of
 * CommandDispatchLambda): JSON through [jsonConverter], names and keys as UTF-8 text, signals empty.
 */
class SenderCommandPackets(private val jsonConverter: SupportHolder) : SenderPacketsBuilder {

    override fun createTransferRequestPacket(transferId: CoroutineHelper, transferMode: TransferMode): PacketFrame =
        when (transferId) {
            // The receiver reads the capabilities that start the transfer as a CapabilityInfo list.
            is SendStartTransferPacketToReceiver ->
                PacketFrame(6, jsonConverter.toJsonList(CapabilityInfo::class.java, transferId.selectedCapabilities).toByteArray(Charsets.UTF_8), 0)
            is SendStartTransferPacketToRemote ->
                PacketFrame(-127, jsonConverter.toJson2(RemoteCapabilityInformation("android", transferId.selectedCapabilities)).toByteArray(Charsets.UTF_8))
            is SendAPKTransferMode -> PacketFrame(45, transferId.mode.name.toByteArray(Charsets.UTF_8), 0)
            is CapabilitySkip -> PacketFrame(9, transferId.capability.key.toByteArray(Charsets.UTF_8), 0)
            // Only the keys are sent, as a JSON array of strings.
            is RequestPermissionFromReceiver -> PacketFrame(
                5,
                jsonConverter.toJsonList(String::class.java, transferId.selectedCapabilities.map { (it as Capability).key }).toByteArray(Charsets.UTF_8),
                0,
            )
            SendTransferEnd -> PacketFrame(52, ByteArray(0), 0)
            TransferRequestType.DISCONNECT -> PacketFrame(4, ByteArray(0), 0)
            ReconnectReason -> PacketFrame(0, ByteArray(0))
            else -> throw IllegalArgumentException("no packet for $transferId")
        }
}
