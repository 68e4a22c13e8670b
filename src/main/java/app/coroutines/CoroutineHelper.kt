package app.coroutines

import kotlinx.coroutines.yield

/** Lets long loops of the sync jobs give way, so cancellation and other coroutines get their turn. */
object CoroutineHelper {
    /** Gives way to other coroutines of the dispatcher; throws if this coroutine was cancelled. */
    suspend fun pause() = yield()

    /** The same as [pause]. */
    suspend fun yieldNow() = yield()

    /** The same as [pause]. */
    suspend fun yieldToDispatcher() = yield()
}
