/*
 * Supplies two composable wrappers around content. ThemedContent passes defaultTheme colors,
 * AppTypography typography and Insets padding into DefaultSurface. ThemedContentWithLocals wraps
 * content in UiHelpers.provideLocals, which overrides the app colors, dimensions and shapes with
 * DefaultAppColors, ExpandedDimens and LargeShapes. defaultTheme is built once, on first access to
 * the object, from three ColorPalette entries.
 */
package app.theme4

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import app.flow2.ThemeColorsKey
import app.theme5.DefaultAppColors
import app.theme5.ExpandedDimens
import app.theme5.LargeShapes
import app.theme5.LocalAppColors
import app.theme5.LocalDimens
import app.theme5.LocalShapes
import app.ui.helpers.UiHelpers
import locals.LocalTextSizes
import locals.LocalThemeExtras
import locals.spacingLocal
import surface.DefaultSurface

public object AppTheme {

    val defaultTheme: Colors = ThemeColorsKey.create(
        ColorPalette.primary,
        ColorPalette.tertiary,
        ColorPalette.background
    )

    @Composable
    public fun ThemedContent(content: @Composable () -> Unit) {
        val typography = AppTypography.typography
        val padding = Insets.padding
        DefaultSurface(
            darkTheme = defaultTheme,
            typography = typography,
            padding = padding,
            content = content
        )
    }

    @Composable
    public fun ThemedContentWithLocals(content: @Composable () -> Unit) {
        // The first three locals are provided again with their current values
        UiHelpers.provideLocals(
            spacingLocal provides spacingLocal.current,
            LocalTextSizes provides LocalTextSizes.current,
            LocalThemeExtras provides LocalThemeExtras.current,
            LocalAppColors provides DefaultAppColors,
            LocalDimens provides ExpandedDimens,
            LocalShapes provides LargeShapes,
            content = content
        )
    }
}
