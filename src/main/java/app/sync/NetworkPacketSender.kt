package app.sync

import app.account.LocalTransfer
import app.account.TransferMode2
import app.database.JsonConverterFactory
import app.message.PacketFrame
import app.storage.TransferData
import app.transfer6.SmartNetworkFilter
import app.text.toUtf8Bytes

class NetworkPacketSender(
    networkCommunicationHelper: SmartNetworkFilter,
    dataTransport: JsonConverterFactory
) : PacketChannel {
    private val networkHelper: SmartNetworkFilter = networkCommunicationHelper
    private val dataTransport: JsonConverterFactory = dataTransport

    /**
     * A local send succeeds only if the filter accepts the frame built from the type and the
     * UTF-8 bytes of the data. A remote transfer's send (through the remote share's
     * DataSentRepository, which is not in the build) waits in NetworkPacketSenderPending.
     */
    suspend fun send(transferMode: TransferMode2, data: TransferData): Boolean {
        check(transferMode is LocalTransfer) { "The remote share's send is not in the build: $transferMode" }
        return networkHelper.accepts(PacketFrame(data.type, data.data.toUtf8Bytes()))
    }
}
