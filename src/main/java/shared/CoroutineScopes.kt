package shared

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import java.util.concurrent.CancellationException

object CoroutineScopes {
    /** Cancels the jobs running in [scope] (with [cause], if given); the scope itself stays usable. */
    fun cancelChildren(scope: CoroutineScope, cause: CancellationException?) =
        scope.coroutineContext.cancelChildren(cause)
}
