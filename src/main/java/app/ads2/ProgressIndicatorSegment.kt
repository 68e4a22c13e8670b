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
)
