package app.sync

import com.zalrozo.migration.internal.data.model.FileAsset
import app.format.units.Capability
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Two-argument suspend lambda that uploads one asset's path through service.bytesSender under
 * Capability.FILES. State 0 starts the upload and state 1 returns its result.
 */
internal class FileUploadLambda(
    val service: FileUploader2,
    val session: RouteState,
    val asset: FileAsset,
    val account: TransferEventSink,
    val timestamp: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FileUploadLambda(
            service,
            session,
            asset,
            account,
            timestamp,
            completion as Continuation<Any?>?
        )
    }

    /**
     * Both casts throw ClassCastException on other types. The CoroutineScope value is not stored by create.
     */
    override fun invoke(value: Any?, value1: Any?): Any? {
        return (create(value as CoroutineScope, value1 as Continuation<*>) as FileUploadLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        var outcome: Any? = null
        // Any state other than 0 or 1 means a resume arrived before the lambda was started.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            outcome = result.getOrThrow()
        } else {
            result.getOrThrow()
            // Throws ClassCastException if bytesSender is not a FileUploader.
            val sender = service.bytesSender as FileUploader
            val source = session.source
            val capability = Capability.FILES
            val path = asset.path
            val sink = account
            val time = timestamp
            // Set before the call so that a later resume takes the state-1 branch.
            state = 1
            outcome =
                sender.uploadNamedFile(source, capability, path, 38.toByte(), sink, time, this)
            if (outcome == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return outcome
    }
}
