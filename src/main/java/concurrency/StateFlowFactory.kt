package concurrency

import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** Contexts for the scopes the app makes itself (the capability selection's). */
object StateFlowFactory {
    /** The job of a scope whose coroutines fail on their own, without cancelling the others. */
    fun jobContext(): CoroutineContext = SupervisorJob()
}
