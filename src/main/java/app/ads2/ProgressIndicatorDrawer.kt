/*
 * Draws a segmented circular progress gauge into a Compose DrawScope. The total sweep is split
 * between segments by weight, with a gap angle between them, and each segment's ends are trimmed
 * by the inset. Each segment gets a background track arc, plus a foreground arc in its indicator
 * colour once progress reaches it. Progress is used up segment by segment, so earlier segments
 * fill completely before later ones start.
 */
package app.ads2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import kotlin.math.asin

/**
 * Each segment's share of totalSweep is its weight divided by totalWeight, so totalWeight is
 * expected to be the sum of the segments' weights.
 */
class ProgressIndicatorDrawer(
    private val segmentInset: Dp,
    private val startAngle: Float,
    private val gapAngle: Float,
    private val progress: Float,
    private val totalSweep: Float,
    private val segments: List<ProgressIndicatorSegment>,
    private val totalWeight: Float,
    private val stroke: Stroke,
    private val trackColor: Color
) : Function1<DrawScope, Unit> {

    override fun invoke(scope: DrawScope) {
        // Angle in degrees that the inset takes up at the arc's radius
        val insetAngle = (asin(
            with(scope) { segmentInset.toPx() } /
                (scope.size.minDimension - with(scope) { segmentInset.toPx() })
        ) * 180 / Math.PI).toFloat()
        // Starting half a gap after startAngle places the gaps evenly around the segment
        // boundaries.
        var segmentStart = gapAngle / 2.0f + startAngle
        val clampedProgress = progress.coerceIn(0.0f, 1.0f)
        // Progress becomes degrees of the total sweep: 0.5 of a 240-degree sweep leaves 120
        // degrees to spread over the segments.
        var remainingProgress = clampedProgress * totalSweep

        for (segment in segments) {
            // Example: weight 1 of totalWeight 4 over 240 degrees gives this segment 60 degrees.
            val segmentSweep = (segment.weight * totalSweep) / totalWeight
            val arcStart = segmentStart + insetAngle
            val arcEnd = segmentStart + segmentSweep - insetAngle
            // Normalises the trimmed arc into a 0..360 sweep: arcStart 10 and arcEnd 60 give (-50
            // % 360 + 360) % 360 = 310, and 360 - 310 = 50.
            val arcSweep = 360.0f - ((arcStart - arcEnd) % 360.0f + 360.0f) % 360.0f
            // The share of this segment covered by the remaining progress is clamped to 0..1 and
            // scaled onto the trimmed arc; 90 degrees remaining over a 60-degree segment clamps to
            // 1, so the segment fills.
            val progressSweep = (remainingProgress / segmentSweep).coerceIn(0.0f..1.0f) * arcSweep
            val halfStroke = stroke.width / 2.0f
            // The arc box is the largest centred square, inset by half the stroke so the stroke
            // stays inside the canvas.
            val arcDiameter = scope.size.minDimension - halfStroke * 2.0f
            val left = (scope.size.width - scope.size.minDimension) / 2.0f + halfStroke
            val top = (scope.size.height - scope.size.minDimension) / 2.0f + halfStroke

            val inProgressColor = segment.inProgressTrackColor

            // The in-progress colour only applies to a partly filled segment; empty or full
            // segments fall back to their own track colour or to the default.
            val backgroundColor = if (inProgressColor != null && progressSweep > 0.0f && progressSweep < arcSweep) {
                inProgressColor
            } else {
                segment.trackColor ?: trackColor
            }

            scope.drawArc(
                color = backgroundColor,
                startAngle = arcStart,
                sweepAngle = arcSweep,
                useCenter = false,
                topLeft = Offset(left, top),
                size = Size(arcDiameter, arcDiameter),
                style = stroke
            )

            // Segments that progress has not reached get only their track arc.
            if (progressSweep > 0.0f) {
                scope.drawArc(
                    color = segment.indicatorColor,
                    startAngle = arcStart,
                    sweepAngle = progressSweep,
                    useCenter = false,
                    topLeft = Offset(left, top),
                    size = Size(arcDiameter, arcDiameter),
                    style = stroke
                )
            }

            // Gaps move the angle forward but use up no progress, because progress is measured in
            // totalSweep degrees, which exclude gaps.
            segmentStart += segmentSweep + gapAngle
            remainingProgress -= segmentSweep
        }
    }
}
