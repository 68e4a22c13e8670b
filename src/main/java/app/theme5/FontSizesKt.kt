/*
 * Defines small and large font-size sets and a composition local that AppTheme.fontSizes reads,
 * defaulting to the small set.
 */
package app.theme5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.sp
import app.theme4.AppTheme

val LocalFontSizes = staticCompositionLocalOf { SmallFontSizes }

val SmallFontSizes = FontSizes(18.sp, 14.sp, 12.sp, 10.sp)

/**
 * Compared with SmallFontSizes, the sizes go from 18, 14, 12, 10 to 20, 16, 16, 12 sp.
 */
val LargeFontSizes = FontSizes(20.sp, 16.sp, 16.sp, 12.sp)

// The font sizes provided by the nearest LocalFontSizes.
val AppTheme.fontSizes: FontSizes
    @Composable
    @ReadOnlyComposable
    get() = LocalFontSizes.current
