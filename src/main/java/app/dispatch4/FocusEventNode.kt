/*
 * Stores the latest layout coordinates on each h0 call. While active is true, it reports them
 * through a callback looked up by q2.f_2.b with y0_2.a.
 */
package app.dispatch4

import androidx.compose.ui.layout.LayoutCoordinates

// Passes the node's coordinates to the provided callback while active, or null once they are detached.
class FocusEventNode :
    w1.l_2(),
    q2.g_2,
    r2.r_2 {

    var active = false
    var coordinates: LayoutCoordinates? = null

    override fun x(): u6.f_2 = q2.b_2.j

    override fun d(local: q2.j_2): Any? = q2.f_2.b(this, local)

    override fun h0(nodeCoordinates: r2.k1_2) {
        // Coordinates are saved before the active check, so they are updated even while inactive.
        coordinates = nodeCoordinates
        if (!active) return

        if (nodeCoordinates.d()) {
            val current = coordinates
            // current is the value just assigned, so this d() check repeats the one made on
            // nodeCoordinates.
            if (current != null && current.d()) {
                val onFocusEvent: ((LayoutCoordinates?) -> Unit)? =
                    if (o) {
                        q2.f_2.b(
                            this,
                            y0_2.a
                        ) as ((LayoutCoordinates?) -> Unit)?
                    } else {
                        null
                    }
                onFocusEvent?.invoke(coordinates)
            }
        } else {
            val onFocusEvent: ((LayoutCoordinates?) -> Unit)? =
                if (o) {
                    q2.f_2.b(
                        this,
                        y0_2.a
                    ) as ((LayoutCoordinates?) -> Unit)?
                } else {
                    null
                }
            onFocusEvent?.invoke(null)
        }
    }
}
