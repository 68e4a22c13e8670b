package helpers

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/** Coroutine helpers that the share's content loading calls. */
object CoroutineHelper {
    /** Waits for every one of [deferreds] and gives their results in the same order (kotlinx's awaitAll). */
    suspend fun <T> awaitAll(deferreds: Collection<Deferred<T>>): List<T> = deferreds.awaitAll()
}
