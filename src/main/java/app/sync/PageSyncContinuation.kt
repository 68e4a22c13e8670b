package app.sync

import app.format.units.ApkMode
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the locals of AppTransferSender.sync across suspension points, and state
 * records which suspension point to resume at.
 */
internal class PageSyncContinuation(
    val service: AppTransferSender,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var pending: Any? = null
    var session: RouteState? = null
    var account: TransferEventSink? = null
    var items: List<Any?>? = null
    var mode: ApkMode? = null
    var batches: List<Any?>? = null
    var deadline: Long = 0L
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flag the state as resumed before re-entering the suspend function.
        state = state or Int.MIN_VALUE
        // Re-entering with this continuation resumes sync from the saved fields.
        return service.sync(null, null, this)
    }
}
