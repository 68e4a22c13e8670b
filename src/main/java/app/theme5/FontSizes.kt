package app.theme5

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.TextUnit

/** The app's text sizes, largest first, provided through LocalFontSizes (SmallFontSizes where none is). */
@Immutable
class FontSizes(
    val title: TextUnit,
    val body: TextUnit,
    val caption: TextUnit,
    val label: TextUnit,
)
