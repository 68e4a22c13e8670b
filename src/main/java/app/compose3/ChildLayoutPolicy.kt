/*
 * Measures and places Compose children in one of several ways chosen by kind, casting owner and
 * extra to whatever that kind needs. Kind 0 and every kind above 2 or below 0 only hand extra to
 * owner and report a 0 by 0 layout. Kind 1 stacks up to two children found by their tags, and kind
 * 2 measures the Android view held in owner. For kind 2, the four intrinsic overrides run a real
 * measure pass on that view; for every other kind they call shared a_2 helpers.
 */
package app.compose3

import android.view.View

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import app.flow2.l6_2
import app.compose3.h_2
import app.ui2.a2_2
import app.ui2.c2_2
import o3.o_2
import r2.k1_2
import y2.y_2

import java.util.NoSuchElementException

import kotlin.math.max

class ChildLayoutPolicy(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val extra: Any?,
) : MeasurePolicy {

    override fun a(scope: MeasureScope, children: List<Measurable>, constraints: Long): MeasureResult =
        when (kind) {
            0 -> {
                (owner as h_2).p = extra as k3.l_2
                kotlin.reflect.jvm.internal.impl.types.a_2.m(scope, 0, 0, l6_2.g)
            }

            1 -> {
                // Kind 1 reads owner as the title slot and extra as the trailing slot. Either slot
                // may be null, and a null slot skips both the child lookup and its measurement.
                val titleSlot: Function2<Any?, Any?, Any?>? = owner as Function2<Any?, Any?, Any?>?
                val trailingSlot: Function2<Any?, Any?, Any?>? = extra as Function2<Any?, Any?, Any?>?

                // Each present slot must have a child tagged with its layout id, else NoSuchElementException.
                val titleMeasurable = titleSlot?.let {
                    children.first { m -> androidx.compose.ui.layout.a_2.e(m) == "text" }
                }
                // Only the title is measured under constraints rewritten by k3.a_2.a; the trailing
                // child gets the incoming constraints unchanged.
                val titlePlaceable = titleMeasurable?.C(k3.a_2.a(constraints, 0, 0, 0, 0, 11))

                val trailingMeasurable = trailingSlot?.let {
                    children.first { m -> androidx.compose.ui.layout.a_2.e(m) == "icon" }
                }
                val trailingPlaceable = trailingMeasurable?.C(constraints)

                // A missing placeable counts as 0, so b values of 120 and 40 give 120, and a lone
                // trailing child of 40 gives 40.
                val width = max(titlePlaceable?.b ?: 0, trailingPlaceable?.b ?: 0)

                val minHeight = scope.D(
                    if (titlePlaceable != null && trailingPlaceable != null) c2_2.b else c2_2.a
                )
                val contentHeight = (trailingPlaceable?.c ?: 0) + (titlePlaceable?.c ?: 0)
                // minHeight uses c2_2.b only when both children exist. If scope.a0(c2_2.f) gives
                // 16 and the children's c values are 20 and 18, height is max(minHeight, 54).
                val height = max(minHeight, scope.a0(c2_2.f) + contentHeight)

                // These come from the title only and stay null without one; a2_2 receives them
                // with both placeables to do the placement.
                val titleFirst: Int? = titlePlaceable?.v(p2.d_2.a)
                val titleLast: Int? = titlePlaceable?.v(p2.d_2.b)

                kotlin.reflect.jvm.internal.impl.types.a_2.m(
                    scope, width, height,
                    a2_2(titlePlaceable, trailingPlaceable, scope, width, height, titleFirst, titleLast)
                )
            }

            2 -> {
                val holder = owner as n3.e_2
                val result: MeasureResult
                // With no child view, the result takes the two constraint values that are read
                // further down as minWidth and minHeight.
                if (holder.getChildCount() == 0) {
                    result = kotlin.reflect.jvm.internal.impl.types.a_2.m(
                        scope, k3.a_2.j(constraints), k3.a_2.i(constraints), y_2.B
                    )
                } else {
                    // A zero minimum is never written, so the first child keeps whatever minimum
                    // width or height it had before.
                    if (k3.a_2.j(constraints) != 0) {
                        holder.getChildAt(0).setMinimumWidth(k3.a_2.j(constraints))
                    }
                    if (k3.a_2.i(constraints) != 0) {
                        holder.getChildAt(0).setMinimumHeight(k3.a_2.i(constraints))
                    }
                    val minWidth = k3.a_2.j(constraints)
                    val maxWidth = k3.a_2.h(constraints)
                    // n3.e_2.k builds each axis spec from the constraint range and the layout
                    // params dimension; getLayoutParams() must not be null or !! throws.
                    val widthSpec = n3.e_2.k(holder, minWidth, maxWidth, holder.getLayoutParams()!!.width)
                    val minHeight = k3.a_2.i(constraints)
                    val maxHeight = k3.a_2.g(constraints)
                    holder.measure(
                        widthSpec,
                        n3.e_2.k(holder, minHeight, maxHeight, holder.getLayoutParams()!!.height),
                    )
                    // This must follow holder.measure, since the size reported here is read back
                    // from that call.
                    result = kotlin.reflect.jvm.internal.impl.types.a_2.m(
                        scope, holder.getMeasuredWidth(), holder.getMeasuredHeight(),
                        n3.a_2(holder, extra as androidx.compose.ui.node.a_2, 1)
                    )
                }
                result
            }

            else -> {
                (owner as o_2).parentLayoutDirection = extra as k3.l_2
                kotlin.reflect.jvm.internal.impl.types.a_2.m(scope, 0, 0, y_2.G)
            }
        }

    override fun b(scope: k1_2, children: List<*>, height: Int): Int =
        when (kind) {
            2 -> intrinsicWidth(height)
            else -> kotlin.reflect.jvm.internal.impl.types.a_2.e(this, scope, children, height)
        }

    override fun c(scope: k1_2, children: List<*>, width: Int): Int =
        when (kind) {
            2 -> intrinsicHeight(width)
            else -> kotlin.reflect.jvm.internal.impl.types.a_2.g(this, scope, children, width)
        }

    override fun d(scope: k1_2, children: List<*>, width: Int): Int =
        when (kind) {
            2 -> intrinsicHeight(width)
            else -> kotlin.reflect.jvm.internal.impl.types.a_2.c(this, scope, children, width)
        }

    override fun e(scope: k1_2, children: List<*>, height: Int): Int =
        when (kind) {
            2 -> intrinsicWidth(height)
            else -> kotlin.reflect.jvm.internal.impl.types.a_2.i(this, scope, children, height)
        }

    /**
     * Measures owner with a width spec from n3.e_2.k(0, width, params width) and an UNSPECIFIED
     * height, then returns the measured height. The pass overwrites the view's stored measured
     * size.
     */
    fun intrinsicHeight(width: Int): Int {
        val view = owner as n3.e_2
        view.measure(
            n3.e_2.k(view, 0, width, view.getLayoutParams()!!.width),
            View.MeasureSpec.makeMeasureSpec(0, 0),
        )
        return (owner as n3.e_2).getMeasuredHeight()
    }

    /**
     * Same as intrinsicHeight with the axes swapped, returning the measured width.
     */
    fun intrinsicWidth(height: Int): Int {
        val view = owner as n3.e_2
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, 0),
            n3.e_2.k(view, 0, height, view.getLayoutParams()!!.height),
        )
        return (owner as n3.e_2).getMeasuredWidth()
    }
}
