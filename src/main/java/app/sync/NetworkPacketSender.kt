/*
 * Delivers one TransferData by route type. Local routes encode the payload as UTF-8 into a
 * PacketFrame, and networkHelper's answer becomes the result. Remote routes wrap the data in a
 * single-item TransferBatch addressed to the peer's channel id and pass it to the repository's
 * data writer.
 */
package app.sync

import app.account.LocalTransfer
import app.account.Remote as RemoteTransfer
import app.account.TransferMode2
import app.connection2.ConnectionSenderInfo
import app.database.JsonConverterFactory
import app.message.PacketFrame
import app.storage.TransferBatch
import app.storage.TransferData
import app.transfer6.SmartNetworkFilter
import app.text.toUtf8Bytes
import sharing.remote.DataSentRepository
import sharing.remote.DataTransferRepository

class NetworkPacketSender(
    networkCommunicationHelper: SmartNetworkFilter,
    dataTransport: JsonConverterFactory
) : PacketChannel {
    private val networkHelper: SmartNetworkFilter = networkCommunicationHelper
    private val dataTransport: JsonConverterFactory = dataTransport

    suspend fun send(transferMode: TransferMode2, data: TransferData): Boolean {
        when (transferMode) {
            is LocalTransfer -> {
                // The frame keeps the data's type byte unchanged.
                val packetFrame = PacketFrame(data.type, data.data.toUtf8Bytes())
                return networkHelper.accepts(packetFrame)
            }

            is RemoteTransfer -> {
                // The cast expects the route data to be ConnectionSenderInfo. Any other type
                // throws ClassCastException.
                val remotePeer = transferMode.data as ConnectionSenderInfo
                val transferData = TransferBatch(
                    remotePeer.channelId,
                    listOf(data)
                )

                ((dataTransport.transferRepository as DataTransferRepository)
                    .dataWriter as DataSentRepository).sendData(transferData)

                // The result is true once sendData returns. An exception from sendData propagates
                // instead.
                return true
            }
        }
    }
}
