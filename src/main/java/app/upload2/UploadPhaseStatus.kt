package app.upload2

import app.ui2.PayloadEvent
import app.storage.UploadProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** An upload's progress, as the upload flow emits it beside the result. */
data class UploadPhaseStatus(val progress: UploadProgress)

/**
 * Where an upload's body reports its progress (ProgressRequestBody publishes each step) and where
 * the upload flow reads it from, the latest step replayed.
 */
class UploadProgressFlow(
    private val steps: MutableSharedFlow<UploadProgress> = MutableSharedFlow(replay = 1, extraBufferCapacity = 64),
) : PayloadEvent, Flow<UploadProgress> by steps {
    override fun publish(progress: UploadProgress) {
        steps.tryEmit(progress)
    }
}
