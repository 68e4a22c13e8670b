package app.sync

import app.account.LocalTransfer
import app.account.RemoteTransfer
import app.account.TransferMode2
import app.connection2.ConnectionSenderInfo
import app.database.JsonConverterFactory
import app.message.PacketFrame
import app.storage.TransferBatch
import app.storage.TransferData
import app.transfer6.SmartNetworkFilter
import sharing.remote.DataSentRepository
import sharing.remote.DataTransferRepository

// NetworkPacketSender.send, moved unchanged: its remote branch goes through the remote share's
// DataTransferRepository and DataSentRepository, which are not in the build (TransferBatch and
// JsonConverterFactory.transferRepository stand nowhere). NetworkPacketSender has a send for the
// local connection in its place. Not in the build (not-in-build.txt); it goes back once it compiles.
internal class NetworkPacketSenderPending(
    private val networkHelper: SmartNetworkFilter,
    private val dataTransport: JsonConverterFactory,
) {
    suspend fun send(transferMode: TransferMode2, data: TransferData): Boolean {
        when (transferMode) {
            is LocalTransfer -> {
                val packetFrame = PacketFrame(data.type, data.data.toUtf8Bytes())
                // A local send succeeds only if the filter accepts the frame built from the type
                // and the UTF-8 bytes of the data.
                return networkHelper.accepts(packetFrame)
            }

            is RemoteTransfer -> {
                // Throws ClassCastException if the remote data is not ConnectionSenderInfo.
                val remotePeer = transferMode.data as ConnectionSenderInfo
                val transferData = TransferBatch(
                    remotePeer.channelId,
                    listOf(data)
                )

                ((dataTransport.transferRepository as DataTransferRepository)
                    .dataWriter as DataSentRepository).sendData(transferData)

                // Remote sends always report true, so callers can see a refusal only on local
                // transfers.
                return true
            }
        }
    }
}
