/*
 * Keeps a newest-first chain of FieldValue snapshots in ComponentHolder nodes, with head as the
 * newest. A push of an equal value changes nothing. If the text content matches the head's, the
 * head is replaced in place. Otherwise a new node is added in front, tail is cleared, and the text
 * length is added to the running total.
 */
package app.compose.lambda

import app.content.ComponentHolder
import input.FieldValue

class TextHistory {
    var head: ComponentHolder? = null
    var tail: ComponentHolder? = null
    var length = 0
    var lastTime: Long? = null
    var dirty = false
    val limit = 100000

    fun push(d: FieldValue) {
        dirty = false
        val current = head
        if (d == current?.value as FieldValue?) return
        val b1 = d.text.content
        val b2 = head
        val b3 = if (b2 != null) if (b2.value != null) (b2.value as FieldValue).text.content else null else null
        if (b1 == b3) {
            head?.value = d
            return
        }
        head = ComponentHolder(4, head, d)
        tail = null
        length += d.text.content.length
        // Past the limit, the oldest entry is cut off the end of the chain
        if (length > limit) {
            var b5 = head
            if ((b5?.next as ComponentHolder?) != null) {
                // The walk stops on the second-to-last node, so clearing its next drops exactly
                // one oldest node. length is not lowered by the cut, so every later push that adds
                // a node trims one again.
                while (true) {
                    val b4 = b5?.next as ComponentHolder?
                    val c = if (b5 != null) if (b4 != null) b4.next as ComponentHolder? else null else null
                    if (c == null) break
                    b5 = b5?.next as ComponentHolder?
                }
                if (b5 == null) return
                b5.next = null
            }
        }
    }
}
