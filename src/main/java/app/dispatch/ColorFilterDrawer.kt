/*
 * Turns a stored color, action and enabled flag into an IconDrawBlock handed back to the argument.
 * A circle is made from the argument, a color filter is chosen by SDK level, and both the filter
 * and the color feed c2.k_2.
 */
package app.dispatch

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.geometry.Size
import drawing.IconDrawBlock
import views.ViewFinder

class ColorFilterDrawer(
    val color: Long,
    val action: Function0<Unit>,
    val enabled: Boolean,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val d = p1 as z1.d_2
        // The circle takes half of the value derived from the argument.
        val circle = ViewFinder.createCircle(d, Size.d(d.e()) / 2f)

        // Blend-mode color filters need API 29; older versions fall back to PorterDuff.
        val porterColor: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
            c2.l_2.a.a(color, 5)
        } else {
            PorterDuffColorFilter(
                androidx.compose.ui.graphics.a_2.s(color),
                androidx.compose.ui.graphics.a_2.u(5),
            )
        }
        val blendColor = c2.k_2(color, 5, porterColor)

        return d.a(IconDrawBlock(action, enabled, circle, blendColor))
    }
}
