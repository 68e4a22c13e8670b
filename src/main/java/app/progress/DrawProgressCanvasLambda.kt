/*
 * Draws one frame of the progress visual. A filled circle follows the position state, rings sit at
 * the bounds' center (one per steps entry), and an inner circle is drawn last with a blend mode.
 */
package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import app.ui.draw.CanvasScope
import app.ui.geometry.Bounds
import app.ui.geometry.Point
import app.ui.runtime.FloatHolder
class DrawProgressCanvasLambda(
    private val theme: ProgressTheme,
    private val progress: Animatable<Float, *>,
    private val steps: ArrayList<Float>,
    private val innerRadius: Float,
    private val bounds: Bounds,
    private val position: MutableState<Point>,
    private val scale: FloatHolder,
    private val ringRadius: Int,
) : (CanvasScope) -> Unit {

    override fun invoke(scope: CanvasScope) {
        val fillColor = theme.style.fillColor
        val center = position.value
        // Radius scales linearly with progress, e.g. scale 100 at progress 0.4 gives 40.
        val radius = scale.floatValue * progress.value
        val style = theme.style
        scope.drawCircle(fillColor, radius, center, style.fillAlpha)
        // Each step draws a ring that grows and fades out as the step approaches 1.
        for (step in steps) {
            // With ringRadius 40, step 0.25 gives radius 20 at alpha 0.75, while step 1 reaches 80
            // at alpha 0.
            scope.drawCircle(style.ringColor, ringRadius * step * 2f, bounds.center, 1 - step)
        }
        // Painted after the fill and rings so it lands on top of them.
        scope.drawCircle(style.ringColor, innerRadius, bounds.center, blendMode = 11)
    }
}
