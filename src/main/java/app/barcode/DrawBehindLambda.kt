package app.barcode

import b2.f_2
import e2.g_2
import app.share.ui.n0_2

class DrawBehindLambda(
    private val heightFraction: Float,
    private val strokeWidthDp: Float,
    private val color: Long,
) : (g_2) -> Unit {
    // Draws a horizontal line across the full width at the given fraction of the height.
    override fun invoke(drawScope: g_2) {
        val width = f_2.d(drawScope.e())
        val height = f_2.b(drawScope.e())
        // Vertical position of the line, e.g. heightFraction 0.5 on a 400-pixel-high area gives
        // 200.
        val bottom = height * heightFraction
        e2.f_2.g(
            drawScope,
            color,
            n0_2.A(0f, bottom),
            n0_2.A(width, bottom),
            drawScope.X(strokeWidthDp),
            0,
            496,
        )
    }
}
