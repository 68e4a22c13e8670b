package app.sync

import com.zalrozo.migration.internal.data.model.FileAsset
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Holds the locals of FileUploader2.sync across suspension points, including the iterator,
 * current asset, path and size of the loop.
 */
internal class FileAssetSyncContinuation(
    val service: FileUploader2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var pending: Any? = null
    var session: RouteState? = null
    var account: TransferEventSink? = null
    var startTime: Ref.LongRef? = null
    var iterator: Iterator<*>? = null
    var asset: FileAsset? = null
    var path: String? = null
    var size: Long = 0L
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flag the state as resumed before re-entering the suspend function.
        state = state or Int.MIN_VALUE
        // Re-entering with this continuation resumes sync at the saved iterator position
        // instead of restarting the loop.
        return service.sync(null, null, this)
    }
}
