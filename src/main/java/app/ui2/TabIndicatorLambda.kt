/*
 * Lays out a top bar when invoked, unless the composer allows skipping. It reads a height through
 * the current density and builds a modifier from the window insets. It then passes the captured
 * colors, title, text style and slots to n_2.c.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.ui2.c3_2
import app.ui2.n_2
import kotlin.jvm.internal.Lambda

// 按捕获的颜色、标题与插槽组合顶部栏布局。
class TabIndicatorLambda(
    @JvmField val windowInsets: s0.s1_2?,
    @JvmField val colors: c3_2,
    @JvmField val title: Function2<*, *, *>?,
    @JvmField val titleTextStyle: TextStyle?,
    @JvmField val centered: Boolean,
    @JvmField val navigationIcon: Function2<*, *, *>?,
    actions: s1.p_2?,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    @JvmField
    val actions: Function2<*, *, *>? = actions

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer?
        if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).A()) {
            composer.O()
        } else {
            val localDensity = androidx.compose.ui.platform.s1_2.e
            val impl = composer as Composer
            // j1.p_2.b is converted with the density read via composer.l. Adding 0.0f does not
            // change the result.
            val heightPx = (impl.l(localDensity) as k3.b_2).X(j1.p_2.b) + 0.0f
            s0.u1_2.a
            val inspectorInfo = androidx.compose.ui.platform.e2_2.a
            val insetsFactory = m0.h_2(windowInsets, 2)
            val modifier = androidx.compose.ui.draw.a_2.c(w1.i_2(inspectorInfo, insetsFactory))
            val colors = this.colors
            // The container, title and action colors are fields c, d and e of colors, in that
            // order.
            val containerColor = colors.c
            val titleColor = colors.d
            val actionColor = colors.e
            val title = this.title
            val titleTextStyle = this.titleTextStyle
            val center = s0.l_2.e
            // center is always passed as one argument. When centered is true it is also used as
            // the arrangement; otherwise s0.l_2.a is used.
            n_2.c(
                modifier, heightPx, containerColor, titleColor, actionColor, title, titleTextStyle, 1.0f,
                center, if (centered) center else s0.l_2.a, 0, false, navigationIcon, actions,
                impl, 113246208, 3126
            )
        }
        return Unit
    }
}
