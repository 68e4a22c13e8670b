/*
 * Defines the app's default color set and exposes it through a composition local that
 * AppTheme.colors reads.
 */
package app.theme5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme4.AppTheme

/**
 * A static local: changing the provided value recomposes the whole subtree under the provider.
 * DefaultAppColors applies wherever no provider exists.
 */
val LocalAppColors = staticCompositionLocalOf { DefaultAppColors }

/**
 * The arguments are positional, so their order must match the AppColors constructor.
 */
val DefaultAppColors = AppColors(
    Color(0x8C8FC0FF),
    Color(0xFF000000),
    Color(0xFF4E4F51),
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0x80000000),
    Color(0),
    Color(0xFFEBEBEB),
    Color(0xFF3CBB54),
    Color(0x4D000000),
    Color(0xFF888888),
)

// The colors provided by the nearest LocalAppColors.
val AppTheme.colors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = LocalAppColors.current
