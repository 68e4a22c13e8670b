package app.flowfactory

import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** Contexts for the scopes that classes start for their own background work. */
object StateFlowFactory {
    /** A supervisor job, so that one failed child does not cancel the scope's other work. */
    fun defaultContext(): CoroutineContext = SupervisorJob()
}
