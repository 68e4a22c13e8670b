package app.coroutines

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** Makes the parent job of a long-lived scope: one failed child does not cancel the others. */
object JobFactory {
    fun create(): CompletableJob = SupervisorJob()
}
