/*
 * Places already-measured children on a circle, spaced evenly from startAngle to endAngle. The
 * center and radius both come from the maximum constraints, so this layout expects the same
 * bounded constraints that CircleLayoutMeasurePolicy sized itself with.
 */
package app.ads2

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.cos
import kotlin.math.sin
/** CircleLayoutMeasurePolicy 的放置块 lambda，将子项按角度摆放在圆周上 */
class CircleLayoutBlock(
    private val constraints: Constraints,
    private val endAngle: Float,
    private val startAngle: Float,
    private val placed: List<Placeable>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val centerX = (Constraints.maxWidth(constraints) / 2).toDouble()
        val centerY = (Constraints.maxHeight(constraints) / 2).toDouble()
        val radius = (Constraints.maxWidth(constraints) / 2).toDouble()

        // For example, 3 children from 0 to 180 give a step of 90, placing them at 0, 90 and 180.
        // A single child, or no children, gives a step of 0, which avoids dividing by zero; one
        // child sits at startAngle.
        val angleStep = if (placed.size > 1) (endAngle - startAngle) / (placed.size - 1) else 0f

        for ((i, placeable) in placed.withIndex()) {
            val angle = startAngle + i * angleStep
            val radian = Math.toRadians(angle.toDouble())
            // Subtracting half the child's size puts the child's center on the circle. Angle 0
            // points right, and because y grows downward, 90 points down.
            val x = radius * cos(radian) + (centerX - placeable.width / 2)
            val y = radius * sin(radian) + (centerY - placeable.height / 2)

            // toInt truncates toward zero, so positions can be off by up to one pixel.
            scope.place(placeable, x.toInt(), y.toInt())
        }
    }
}
