package app.share.ui

import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException as JavaCancellationException

/** kotlinx.coroutines' scope factory and scope cancel, under the name the callers use. */
object CoroutineScopes {

    /** A scope running in [context]; a Job is added when the context has none. */
    @JvmStatic
    fun a(context: CoroutineContext): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /** Cancels [scope]'s job and its children, with [cause] when given. */
    @JvmStatic
    fun c(scope: kotlinx.coroutines.CoroutineScope, cause: JavaCancellationException?) {
        scope.cancel(cause)
    }
}
