package app.compose.lazy

import kotlin.coroutines.Continuation

/**
 * The scroll state that a lazy list's semantics read and drive: the current and the largest
 * scroll position, and the two scroll actions. The actions take the caller's continuation and
 * return COROUTINE_SUSPENDED while they run, as their callers expect.
 */
interface ListStateHolder {
    fun currentPosition(): Float

    fun maxPosition(): Float

    fun animateScrollBy(delta: Float, completion: Continuation<Any?>): Any?

    fun scrollToItem(index: Int, completion: Continuation<Any?>): Any?
}
