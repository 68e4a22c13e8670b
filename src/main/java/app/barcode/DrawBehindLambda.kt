package app.barcode

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
class DrawBehindLambda(
    private val heightFraction: Float,
    private val strokeWidthDp: Float,
    private val color: Long,
) : (DrawScope) -> Unit {
    // Draws a horizontal line across the full width at the given fraction of the height.
    override fun invoke(drawScope: DrawScope) {
        val width = drawScope.size.width
        val height = drawScope.size.height
        // Vertical position of the line, e.g. heightFraction 0.5 on a 400-pixel-high area gives
        // 200.
        val bottom = height * heightFraction
        drawScope.drawLine(
            Color(color.toULong()),
            Offset(0f, bottom),
            Offset(width, bottom),
            with(drawScope) { strokeWidthDp.dp.toPx() },
        )
    }
}
