package sharing.remote

import app.media.mapping.DataEncoder
import app.media.mapping.DataReceivedMapper
import app.media.mapping.Mapper
import app.upload.ReceiveContract
import scheduling.AppDispatcher
import threading.Dispatcher

class ReceiveRepository(
    dataReceivedMapper: DataReceivedMapper,
    val remotePacketMapper: DataEncoder,
    val remoteService: RemoteShareApi,
    dispatcher: AppDispatcher,
) : ReceiveContract {
    val dataReceivedMapper: Mapper = dataReceivedMapper
    val dispatcher: Dispatcher = dispatcher
}
