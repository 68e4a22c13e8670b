/*
 * Sends pointer callbacks to a ScrollPosition: kind 0 reports a start point through onStart, and
 * other kinds report each movement delta through onDrag.
 */
package app.compose.lambda

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
class SessionHandler(
    val session: ScrollPosition,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(o: Any) {
        // Kind 0 expects a Offset, and any other kind expects a PointerInputChange.
        when (kind) {
            0 -> {
                val value = (o as Offset)
                session.onStart(value)
            }
            else -> {
                val info = o as PointerInputChange
                session.onDrag(info.positionChange())
                // The change is consumed after its delta is reported, which marks it as handled
                // for other pointer handlers.
                info.consume()
            }
        }
    }
}
