/*
 * Draw callback for a rounded progress bar. It first draws a full-width track line in a solid
 * color, then draws a gradient line from the left edge whose length follows the animated
 * controller value.
 */
package app.ui.screens3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

class ProgressCanvasDraw(
    private val color: Color,
    private val controller: Animatable<Float, AnimationVector1D>,
    private val segments: List<Color>
) : (DrawScope) -> Unit {
    override fun invoke(receiver: DrawScope) {
        // The stroke width equals the canvas height, so with round caps both lines get fully
        // rounded ends.
        val cornerRadius = receiver.size.height
        val zeroOffset = Offset(0.0f, 0.0f)
        val sizeOffset = Offset(receiver.size.width, 0.0f)

        receiver.drawLine(
            color,
            zeroOffset,
            sizeOffset,
            cornerRadius,
            StrokeCap.Round
        )

        // The value is divided by 100, so a value of 40 on a 200-px-wide canvas gives progress 0.4
        // and an 80-px fill.
        val progress = controller.value / 100f
        val progressWidth = receiver.size.width * progress

        // With default offsets, the gradient spans the whole drawing area rather than only the
        // filled part.
        val segmentsShader = Brush.linearGradient(segments)

        receiver.drawLine(
            segmentsShader,
            Offset(0.0f, 0.0f),
            Offset(progressWidth, 0.0f),
            receiver.size.height,
            StrokeCap.Round
        )
    }
}
