package d00

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/** kotlinx.coroutines' supervisor job and state flow factories, under the name the callers use. */
object CoroutineFactories {
    /** A supervisor job: one failed child does not cancel the others. */
    @JvmStatic
    fun e(): CompletableJob = SupervisorJob()

    /** A state flow holding [value]. */
    @JvmStatic
    fun <T> d(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
