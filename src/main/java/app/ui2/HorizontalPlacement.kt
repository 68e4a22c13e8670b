/*
 * Computes a popup's horizontal offset from the window width, which is taken from the high 32 bits
 * of windowSize. A popup at least as wide as the width minus twice the margin is centered.
 * Otherwise the alignment's position is clamped so the popup stays margin away from both edges.
 */
package app.ui2

import androidx.compose.ui.unit.IntRect
import app.ui2.r0_2
import kotlin.math.roundToInt

// 水平方向放置：按对齐方式定位，并与窗口两侧保持 margin；放不下时居中。
class HorizontalPlacement(alignment: w1.d_2) : r0_2 {
    @JvmField
    val alignment: w1.a_2 = alignment

    @JvmField
    val margin: Int = 0

    override fun a(anchorBounds: IntRect?, windowSize: Long, popupWidth: Int, layoutDirection: k3.l_2?): Int {
        val windowWidth = (windowSize shr 32).toInt()
        val margin = this.margin
        if (popupWidth >= windowWidth - margin * 2) {
            // Both direction branches add 0, so this is (windowWidth - popupWidth) / 2, rounded.
            // Example: window 400 and popup 500 give -50.
            return ((1 + (if (layoutDirection != k3.l_2.Ltr) 0.0f * -1 else 0.0f)) * ((windowWidth - popupWidth) / 2.0f)).roundToInt()
        }
        return alignment.a(popupWidth, windowWidth, layoutDirection).coerceIn(margin, windowWidth - margin - popupWidth)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HorizontalPlacement) {
            return false
        }
        if (alignment != other.alignment) {
            return false
        }
        return margin == other.margin
    }

    override fun hashCode(): Int = alignment.hashCode() * 31 + margin

    override fun toString(): String =
        a0.a_2.m(StringBuilder("Horizontal(alignment=").append(alignment).append(", margin="), margin, ')')
}
