package app.sync

import app.request.ApplicationDetails
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Holds the locals of AppTransferSender.sendApkFiles across suspension points, including an outer
 * iterator, the current entry and a nested iterator with its index.
 */
internal class AppSyncContinuation(
    val service: AppTransferSender,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var worker: AppTransferSender? = null
    var session: RouteState? = null
    var account: TransferEventSink? = null
    var remotePath: String? = null
    var localPath: String? = null
    var holder: Ref.ObjectRef<*>? = null
    var iterator: Iterator<*>? = null
    var entry: ApplicationDetails? = null
    var entries: List<*>? = null
    var nested: Iterator<*>? = null
    var name: String? = null
    var label: String? = null
    var index: Int = 0
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flag the state as resumed before re-entering the suspend function.
        state = state or Int.MIN_VALUE
        // Re-entering with this continuation resumes sendApkFiles at the saved loop positions.
        return service.sendApkFiles(null, null, null, null, this)
    }
}
