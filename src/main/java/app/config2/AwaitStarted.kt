/*
 * Suspends a coroutine until a Lifecycle reaches STARTED by registering an observer that resumes
 * it in onStart; the finally block removes that observer whether the wait ends by resuming or by
 * cancellation.
 */
package app.config2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until this lifecycle has reached at least [Lifecycle.State.STARTED]. */
internal suspend fun Lifecycle.awaitStarted() {
    // Returning early skips registering an observer when the lifecycle is already started.
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            observer = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    cont.resume(Unit)
                }
            }
            addObserver(observer!!)
        }
    } finally {
        observer?.let { removeObserver(it) }
    }
}
