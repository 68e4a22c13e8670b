/*
 * Writes layout results into an h_2 host. Kind 0 turns LayoutCoordinates into an IntRect stored in
 * host.q, any other kind stores an IntSize in host.r, and both then call host.k().
 */
package app.compose3

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import app.compose3.h_2

import kotlin.math.roundToInt

class SizeUpdateAction(
    @JvmField val host: h_2,
    @JvmField val kind: Int,
) : (Any?) -> Any {
    override fun invoke(param: Any?): Any = when (kind) {
        0 -> {
            val coords = (param as LayoutCoordinates).H()!!
            val containerSize = coords.g()
            val pos = coords.s(b2.c_2.b)
            // Position parts are rounded, so 10.5 becomes 11 and 10.4 becomes 10.
            val bounds: IntRect = z8.CoroutineLaunch.c(
                y.d_2.g(b2.c_2.c(pos).roundToInt(), b2.c_2.d(pos).roundToInt()),
                containerSize,
            )
            host.q.value = bounds
            host.k()
            Unit
        }

        else -> {
            val packed = (param as IntSize).a
            host.r.value = IntSize(packed)
            host.k()
            Unit
        }
    }
}
