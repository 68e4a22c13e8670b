/*
 * Adapts a HorizontalAlign to the cross-axis alignment a column uses: align passes 0, the
 * available width and the layout direction to the wrapped alignment and returns its result.
 * Equality, hashing and toString depend only on the wrapped alignment.
 */
package app.ui.layout

import app.ui.base.HorizontalAlign
import app.ui.shared.ScreenComposables
import app.ui.unit.Direction

class HorizontalCrossAxisAlignment(
    @JvmField val alignment: HorizontalAlign,
) : ScreenComposables() {
    override fun align(
        width: Int,
        system: Direction,
    ): Int = alignment.align(0, width, system)

    override fun equals(demoContext: Any?): Boolean {
        if (this === demoContext) return true
        if (demoContext !is HorizontalCrossAxisAlignment) return false

        if (alignment != demoContext.alignment) return false

        return true
    }

    override fun hashCode(): Int = alignment.hashCode()

    override fun toString(): String = "HorizontalCrossAxisAlignment(horizontal=$alignment)"
}
