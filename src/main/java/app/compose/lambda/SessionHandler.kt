package app.compose.lambda

import geometry.Color2
import androidx.compose.ui.input.pointer.positionChange
import pointer.NetworkInfo

class SessionHandler(
    val session: ScrollPosition,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(o: Any) {
        // Kind 0 expects a Color2, and any other kind expects a NetworkInfo.
        when (kind) {
            0 -> {
                val value = (o as Color2)
                session.onStart(value)
            }
            else -> {
                val info = o as NetworkInfo
                session.onDrag(info.positionChange())
                // The event is consumed only after onDrag has received its position change.
                info.consume()
            }
        }
    }
}
