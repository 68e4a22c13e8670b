/*
 * Casts the pointer scope to its node and awaits a ChunkCollector wrapping the callback.
 */
package app.dispatch

import pointer.PointerInputNode
import pointer.PointerScope

suspend fun PointerScope.collectChunks(callback: Function1<*, *>) {
    (this as PointerInputNode).awaitScope(ChunkCollector(callback, null))
}
