/*
 * Limits items per content type: matches treats two objects as equal when keySelector gives them
 * the same content type, and retain counts each type in keyCounts and removes the extras in
 * iteration order.
 */
package app.compose.lazy

import layout.PayloadEvent
import layout.StatusEvent

class DuplicateKeyLimiter(@JvmField val keySelector: ItemContentCache) : PayloadEvent {
    @JvmField
    val keyCounts = LinkedHashMap<Any?, Int>()

    override fun matches(o: Any?, o2: Any?): Boolean {
        return keySelector.getContentType(o) == keySelector.getContentType(o2)
    }

    // Keeps at most seven items per content type and drops the rest.
    override fun retain(items: StatusEvent) {
        // Clearing first means counts never carry over from an earlier call.
        keyCounts.clear()

        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = keySelector.getContentType(item)
            val count = keyCounts.getOrElse(key) { 0 }

            if (count == 7) {
                iterator.remove()
            } else {
                keyCounts[key] = count + 1
            }
        }
    }
}
