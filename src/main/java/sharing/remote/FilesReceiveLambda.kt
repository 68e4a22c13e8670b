package sharing.remote

import datatype.DataWithType
import datatype.Disconnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import packet.Packet
import kotlin.coroutines.coroutineContext

@Suppress("Unused")
fun receiveFiles(
    repository: ReceiveRepository,
    taskId: String,
): Flow<Packet> = flow {
    // Polls the content info until a packet of type -127 arrives
    emitAll(
        flow {
            // Content polling keeps going until a packet of type -127 is emitted or the flow is
            // cancelled. Because emitAll waits for it, file polling starts only after that.
            var isPlayListCompleted = false
            while (coroutineContext.isActive && !isPlayListCompleted) {
                runCatching {
                    val contentResponse = repository.remoteService.getRemoteContentInfo(
                        taskId,
                        "Android"
                    )
                    val data = repository.dataReceivedMapper.mapContent(contentResponse)
                    repository.remotePacketMapper.encode(data)
                }.onFailure {
                    it.printStackTrace()
                }.onSuccess {
                    emit(it)
                    if (it.type.toInt() == -127) {
                        isPlayListCompleted = true
                    }
                }
                // The 5 s wait also runs after the -127 packet, so file polling starts 5 s later.
                delay(5000)
            }
        }
    )

    // This loop has no exit of its own and runs until the collector cancels.
    var retryCount = 0
    while (coroutineContext.isActive) {
        try {
            val filesResponse = repository.remoteService.getRemoteFilesInfo(
                taskId,
                "Android",
                retryCount
            )
            val data = repository.dataReceivedMapper.mapFiles(filesResponse)
            data.forEach {
                when (it) {
                    is DataWithType -> {
                        // Every received item except type -121 is counted
                        if (it.type.toInt() != -121) {
                            // retryCount is sent with every request and is local to this
                            // call, so each call starts counting from zero.
                            retryCount++
                        }
                    }

                    is Disconnection -> Unit
                }
                emit(repository.remotePacketMapper.encode(it))
            }
            // An empty batch backs off to 5 s; a non-empty one polls again after 1 s.
            val delayMillis = when {
                data.isEmpty() -> 5000
                else -> 1000
            }
            delay(delayMillis.toLong())
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
