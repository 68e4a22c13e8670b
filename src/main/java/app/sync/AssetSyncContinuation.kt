package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Holds the locals of FileUploader2.collectPending across suspension points, and state records
 * where that function resumes.
 */
internal class AssetSyncContinuation(
    val service: FileUploader2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var pendingValue: Any? = null
    var pendingSource: Any? = null
    var pendingTarget: Any? = null
    var pendingFile: Any? = null
    var pendingList: Any? = null
    var startTime: Ref.LongRef? = null
    var endTime: Ref.LongRef? = null
    var flags: Byte = 0
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flag the state as resumed before re-entering the suspend function.
        state = state or Int.MIN_VALUE
        // Passing this continuation back makes collectPending continue from the saved fields and
        // state rather than starting again.
        return service.collectPending(null, null, null, 0.toByte(), null, this)
    }
}
