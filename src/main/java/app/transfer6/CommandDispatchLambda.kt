/*
 * Runs one outgoing transfer command as a suspend lambda. It first maps the command's class to a
 * numeric frame type and a UTF-8 payload. It then picks the delivery path from the transfer mode:
 * the socket server for LocalTransfer, or the data-sent repository as a channel message for
 * RemoteTransfer. A command or mode class outside the listed cases throws
 * NoWhenBranchMatchedException.
 */
package app.transfer6

import androidx.appcompat.widget.j4_2
import app.account.LocalTransfer
import app.account.RemoteTransfer
import app.account.TransferMode2
import app.base2.SocketServerManager
import app.commands.CoroutineHelper
import app.connection2.ConnectionSenderInfo
import app.device3.DeviceInfoCollector
import app.json.JsonConverter
import app.message.PacketFrame
import app.storage.TransferData
import app.storage.TransferMessage
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.migration.internal.data.model.DeviceInformation
import com.zalrozo.migration.internal.data.model.RemoteCapabilityInformation
import kotlinx.coroutines.CoroutineScope
import sharing.remote.DataSentRepository
import sharing.remote.DataTransferRepository

// Builds the packet for a command and sends it over the local socket or the remote channel.
class CommandDispatchLambda(
    val handler: DataSenderRepository,
    val command: CoroutineHelper,
    val target: TransferMode2,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope argument is not read. The result is Unit for a local send and whatever sendData
     * returns for a remote one.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val packetBuilder: j4_2 = handler.senderPacketsBuilder
        // Each branch pairs a fixed type code with a payload; commands that carry no data send an
        // empty byte array. For example, a SendDataType whose key is "x" gives PacketFrame(9,
        // bytes of "x", 0).
        val finalCommand: PacketFrame = when (command) {
            is SendDeviceInformation -> {
                val deviceInfoCollector = packetBuilder.i as DeviceInfoCollector
                val information: DeviceInformation =
                    deviceInfoCollector.getDeviceInformation(command.capabilities)
                val bytes = deviceInfoCollector.jsonConverter.toJson(information).toByteArray(Charsets.UTF_8)
                PacketFrame(1, bytes, 0)
            }
            is SendStateName -> {
                PacketFrame(45, command.state.name.toByteArray(Charsets.UTF_8), 0)
            }
            is SendDataType -> {
                PacketFrame(9, command.dataType.key.toByteArray(Charsets.UTF_8), 0)
            }
            is SendDataTypes -> {
                // Only each data type's key is sent, as a JSON list of strings, not the whole data
                // type object.
                val keys = command.dataTypes.map { it.key }
                val bytes = (packetBuilder.d as JsonConverter).toJsonList(String::class.java, keys)
                    .toByteArray(Charsets.UTF_8)
                PacketFrame(5, bytes, 0)
            }
            is SendPacketType106 -> {
                PacketFrame(106, "".toByteArray(Charsets.UTF_8), 0)
            }
            is SendPacketType0 -> {
                PacketFrame(0, "".toByteArray(Charsets.UTF_8))
            }
            is SendCapabilities -> {
                val bytes = (packetBuilder.d as JsonConverter)
                    .toJsonList(CapabilityInfo::class.java, command.capabilities)
                    .toByteArray(Charsets.UTF_8)
                PacketFrame(6, bytes, 0)
            }
            is SendStartTransferPacketToRemote -> {
                val jsonConverter = packetBuilder.d as JsonConverter
                // The payload pairs the literal platform tag "android" with the selected
                // capabilities.
                val bytes = jsonConverter
                    .toJson(RemoteCapabilityInformation("android", command.selectedCapabilities))
                    .toByteArray(Charsets.UTF_8)
                PacketFrame(-127, bytes)
            }
            is SendPacketType4 -> {
                PacketFrame(4, "".toByteArray(Charsets.UTF_8), 0)
            }
            is SendPacketType52 -> {
                PacketFrame(52, "".toByteArray(Charsets.UTF_8), 0)
            }
            is SendPacketType7 -> {
                PacketFrame(7, "".toByteArray(Charsets.UTF_8), 0)
            }
            // Without "is", this branch matches by equality against the single SendPacketType94
            // value.
            SendPacketType94 -> {
                PacketFrame(94, "".toByteArray(Charsets.UTF_8), 0)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return when (target) {
            is LocalTransfer -> {
                (handler.smartNetworkManager as SocketServerManager).sendPacket(finalCommand)
                Unit
            }
            is RemoteTransfer -> {
                // The remote path requires the target's data to be a ConnectionSenderInfo; any
                // other type fails this cast before anything is sent.
                val channelId = (target.data as ConnectionSenderInfo).channelId
                // Every payload above is the UTF-8 form of a string, so decoding restores that
                // text. The SendDataType example becomes TransferData(9, "x") on the target's
                // channel.
                val text = String(finalCommand.data, Charsets.UTF_8)
                val remoteTransferObject = TransferMessage(
                    channelId,
                    listOf(TransferData(finalCommand.type, text))
                )
                val dataWriter = (handler.dataTransport.transferRepository as DataTransferRepository)
                    .dataWriter as DataSentRepository
                dataWriter.sendData(remoteTransferObject)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
