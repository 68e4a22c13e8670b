package app.theme5

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** The app's own colors, provided through LocalAppColors (DefaultAppColors where none is). */
@Immutable
class AppColors(
    val gradientStart: Color,
    val titleColor: Color,
    val bodyColor: Color,
    val gradientEnd: Color,
    val surface: Color,
    val cardBackground: Color,
    val scrim: Color,
    val transparent: Color,
    val outline: Color,
    val badgeBackground: Color,
    val shadow: Color,
    val hint: Color,
)
