package app.sync

import app.storage.AlreadyUploadedStatus
import app.storage.CompleteStatus
import app.storage.ErrorStatus
import app.storage.FailedStatus
import app.storage.IdleStatus
import app.storage.StorageHandle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class UploadProgressCollector(
    val onRetryCount: Ref.IntRef,
    val onLastError: Ref.ObjectRef<Any?>,
    val onTotalBytesFlushed: Ref.LongRef,
    val chunk: ByteArray,
    val onProgress: suspend (String, Long) -> Unit,
    val sessionId: String,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a StorageHandle throws here.
        val status = value as StorageHandle
        val sentBytes: Long
        when (status) {
            is IdleStatus -> {}
            is AlreadyUploadedStatus -> {
                // Same accounting as CompleteStatus, except the retry count is forced to 12.
                onRetryCount.element = 12
                onLastError.element = status.path
                sentBytes = chunk.size.toLong()
                // The whole chunk counts as flushed, with no partial sizes.
                onTotalBytesFlushed.element += sentBytes
                onProgress(sessionId, sentBytes)
            }

            is CompleteStatus -> {
                onLastError.element = status.path
                sentBytes = chunk.size.toLong()
                onTotalBytesFlushed.element += sentBytes
                onProgress(sessionId, sentBytes)
            }

            is ErrorStatus, is FailedStatus -> {
                // Clears the last path and counts a retry; the five-second delay suspends emit,
                // holding back the upstream flow.
                onLastError.element = null
                onRetryCount.element = onRetryCount.element + 1
                delay(5000L)
            }
        }
    }
}
