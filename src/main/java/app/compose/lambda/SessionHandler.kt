package app.compose.lambda

import geometry.Color2
import app.threading.ColorResources
import pointer.NetworkInfo

class SessionHandler(
    val session: ScrollPosition,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(o: Any) {
        // Kind 0 expects a Color2, and any other kind expects a NetworkInfo.
        when (kind) {
            0 -> {
                val value = (o as Color2).packed
                session.onStart(value)
            }
            else -> {
                val info = o as NetworkInfo
                session.onDrag(ColorResources.positionChange(info, false))
                // The event is consumed only after onDrag has received its position change.
                info.consume()
            }
        }
    }
}
