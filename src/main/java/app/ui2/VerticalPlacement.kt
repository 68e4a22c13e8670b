/*
 * Computes a popup's vertical offset within the window height read from windowSize. A popup at
 * least as tall as the height minus both margins is centered. Otherwise the alignment's result is
 * clamped between margin and height minus margin minus popup height.
 */
package app.ui2

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import app.ui2.s0_2
import kotlin.math.roundToInt

// 垂直方向放置：按对齐方式定位，并与窗口上下保持 margin；放不下时居中。
class VerticalPlacement(alignment: w1.f_2, margin: Int) : s0_2 {
    @JvmField
    val alignment: Alignment.Vertical = alignment

    @JvmField
    val margin: Int = margin

    override fun a(anchorBounds: IntRect?, windowSize: Long, popupHeight: Int): Int {
        // Height is read from windowSize with IntSize.b.
        val windowHeight = IntSize.b(windowSize)
        val margin = this.margin
        if (popupHeight >= windowHeight - margin * 2) {
            // Example: height 300, margin 100 and popup 150 give 150 >= 100, so the result is (300
            // - 150) / 2 = 75.
            return ((1 + 0.0f) * ((IntSize.b(windowSize) - popupHeight) / 2.0f)).roundToInt()
        }
        val height = IntSize.b(windowSize)
        // Example: height 800, margin 16 and popup 100 keep the result within 16 to 684.
        return (alignment as w1.f_2).a(popupHeight, height).coerceIn(margin, IntSize.b(windowSize) - margin - popupHeight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VerticalPlacement) {
            return false
        }
        if (alignment != other.alignment) {
            return false
        }
        return margin == other.margin
    }

    override fun hashCode(): Int = alignment.hashCode() * 31 + margin

    override fun toString(): String =
        a0.a_2.m(StringBuilder("Vertical(alignment=").append(alignment).append(", margin="), margin, ')')
}
