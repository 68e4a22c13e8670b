package app.flow2

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/**
 * The app's name for Material's colors file (`ColorsKt`): building a light palette and the local
 * through which MaterialTheme provides it.
 */
object ThemeColorsKey {

    /**
     * Material's light colors with [primary], [secondary] and [background] given as packed colors
     * (as ColorPalette keeps them); every other color keeps Material's default.
     */
    fun create(primary: Long, secondary: Long, background: Long): Colors = lightColors(
        primary = Color(primary.toULong()),
        secondary = Color(secondary.toULong()),
        background = Color(background.toULong()),
    )

    /** The colors of the nearest MaterialTheme (Material's LocalColors). */
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    val local: ProvidableCompositionLocal<Colors> = androidx.compose.material.LocalColors
}
