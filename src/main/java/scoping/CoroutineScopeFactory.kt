package scoping

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope over a context (the merge list's own scope). */
object CoroutineScopeFactory {
    fun create(context: CoroutineContext) = CoroutineScope(context)
}
