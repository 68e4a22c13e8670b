package app.ads2

import androidx.compose.ui.graphics.Color

/**
 * Weight is relative to the total weight. A null trackColor uses the drawer default.
 */
data class ProgressIndicatorSegment(
    val weight: Float,
    val indicatorColor: Color,
    val trackColor: Color?,
    val inProgressTrackColor: Color? = null,
) {
    /** A segment of [progress] weight, drawn in [color] over [track] (the speed test's gauge). */
    constructor(progress: Float, color: Color, track: Color) : this(progress, color, track, null)
}
