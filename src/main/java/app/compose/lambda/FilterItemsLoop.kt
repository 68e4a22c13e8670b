/*
 * Follows one press: it waits for a down event, calls onDown on the owner, and then reads event
 * batches until no change in a batch has the down pointer's id while still pressed. At that point
 * it calls onUp and returns.
 */
package app.compose.lambda

import androidx.compose.ui.input.pointer.PointerInputChange
import motion.Transitions
import pointer.EventScope
import pointer.ListHolder
import pointer.PointerId

class FilterItemsLoop(
    val owner: ScrollPosition
) : suspend (EventScope) -> Unit {
    override suspend fun invoke(source: EventScope) {
        val b = Transitions.awaitDown(source, null, 2) as PointerInputChange
        val c1 = b.time
        owner.onDown()
        // Reads events until the pointer that went down is no longer pressed
        while (true) {
            val list = (kotlin.reflect.jvm.internal.impl.types.a_2.k(source) as ListHolder).items
            var found = false
            for (item in list) {
                val u = item as PointerInputChange
                // Only the pointer that went down counts, and it must still be pressed; other
                // pointers held down do not keep the loop alive.
                if (PointerId.matches(u.id, b.id) && u.pressed) {
                    found = true
                    break
                }
            }
            if (!found) {
                owner.onUp()
                return
            }
        }
    }
}
