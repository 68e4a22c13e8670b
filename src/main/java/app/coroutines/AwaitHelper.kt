package app.coroutines

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** The jobs that the app's long-lived scopes run under. */
object AwaitHelper {
    /** A job whose children fail on their own: one failed task does not cancel the scope. */
    fun newJob(): Job = SupervisorJob()

    /** The same kind of job, for a scope's context (the packet queue's). */
    fun newContext(): Job = SupervisorJob()
}
