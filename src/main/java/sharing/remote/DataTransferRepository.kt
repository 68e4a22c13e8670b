package sharing.remote

import app.mapping2.CommonUtils
import app.windowing.Windowed
import app.work.constraints.ApplicationFlow
import flows.FlowUtils
import logging.LoggerHolder

class DataTransferRepository(
    private val dataWriter: DataSentRepository,
    private val dataReader: ReceiveRepository,
    private val packetMapper: CommonUtils
) {

    /**
     * Reads packets for taskId through dataReader, passes each one to the logger, and returns the
     * result untyped, so callers must cast it.
     */
    suspend fun fetchPackets(taskId: String): Any? {
        // every received packet is passed to the logger
        return FlowUtils.onEachItem(
            { packet ->
                packet.toString()
                LoggerHolder.logger.log()
            },
            Windowed(
                ApplicationFlow(
                    FilesReceiveLambda(
                        dataReader,
                        taskId
                    )
                ),
                this,
                4
            )
        )
    }
}
