package app.sync

import app.format.units.Capability
import app.request.ApplicationDetails
import app.transfer3.TransferController
import app.transfer3.TransferEventSink
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Two-argument suspend lambda that runs checkTransfer for one application's package name under
 * Capability.APPS.
 */
internal class AppsSyncLambda(
    val account: TransferEventSink,
    val entry: ApplicationDetails,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var state: Int = 0
    var timestamp: Long = 0L

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = AppsSyncLambda(account, entry, completion as Continuation<Any?>?)
        // Any Number is accepted and truncated to Long, so 1.9 becomes 1.
        lambda.timestamp = (value as Number).toLong()
        return lambda
    }

    override fun invoke(value: Any?, value1: Any?): Any? {
        val longValue = (value as Number).toLong()
        val continuation = value1 as Continuation<*>
        return (create(longValue, continuation) as AppsSyncLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val time = timestamp
            val controller: TransferController = account
            val capability = Capability.APPS
            val packageName = entry.packageName
            state = 1
            // State is already 1, so a resume after suspension skips straight to returning Unit.
            if (controller.checkTransfer(capability, packageName, time, this) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        // The checkTransfer result is discarded, so both paths complete with Unit.
        return Unit
    }
}
