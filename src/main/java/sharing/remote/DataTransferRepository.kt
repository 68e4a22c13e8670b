/*
 * Wraps the received packet stream for a task id so that each packet is logged via toString as it
 * passes through. Returns the wrapped stream.
 */
package sharing.remote

import app.mapping2.CommonUtils
import flows.FlowUtils
import logging.LoggerHolder

class DataTransferRepository(
    val dataWriter: DataSentRepository,
    private val dataReader: ReceiveRepository,
    private val packetMapper: CommonUtils
) {

    suspend fun fetchPackets(taskId: String): Any? {
        // every received packet is passed to the logger
        return FlowUtils.onEachItem(
            { packet ->
                LoggerHolder.log(packet.toString())
            },
            receiveFiles(dataReader, taskId)
        )
    }
}
