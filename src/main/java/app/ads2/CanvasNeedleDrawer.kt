/*
 * Draws a gauge face on a Canvas: a stroked ring in the background color, then a filled dot placed
 * on a circle. The dot's angle comes from the Animatable's current value times sweepAngle, turned
 * half a circle, so each animation frame moves the dot along the arc.
 */
package app.ads2

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.share.ui.ComposeHelpers
import geometry.ShadowValue
import kotlin.math.cos
import kotlin.math.sin

/** Canvas 仪表指针绘制 lambda */
class CanvasNeedleDrawer(
    private val backgroundColor: Long,
    private val dotRadius: Float,
    private val startAngle: Animatable,
    private val sweepAngle: Float,
    private val needleColor: Long,
    private val needleWidth: Float
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The ring uses dotRadius, converted to pixels, as its stroke width and has no explicit
        // radius or center.
        scope.drawCircle(
            color = backgroundColor,
            style = Stroke(
                width = scope.toPx(dotRadius),
                cap = 1
            )
        )
        // For example, value 0.5 with sweepAngle 240 gives 120 + 180 = 300 degrees; value 0 gives
        // 180 degrees.
        val degrees = (startAngle.value * sweepAngle).toDouble() + 180
        val radian = Math.toRadians(degrees)
        // The radius is half the smaller canvas side, so the dot stays inside the canvas bounds.
        val radius = (ShadowValue.minDimension(scope.size) / 2).toDouble()
        // At 180 degrees, sin is 0 and cos is -1, so x is the horizontal center and y is
        // minDimension/2 - radius = 0, which is the top edge. Larger values move the dot
        // clockwise. x uses the larger side and y the smaller, so the two only meet at the true
        // center when the canvas is square.
        val x = (ShadowValue.maxDimension(scope.size) / 2) + -(radius * sin(radian)).toFloat()
        val y = (ShadowValue.minDimension(scope.size) / 2) + (radius * cos(radian)).toFloat()

        // The dot's radius is needleWidth converted to pixels.
        scope.drawCircle(
            color = needleColor,
            radius = scope.toPx(needleWidth),
            center = ComposeHelpers.packFloats(x, y)
        )
    }
}
