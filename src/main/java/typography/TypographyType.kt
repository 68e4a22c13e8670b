package typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

// Styles of the Material type scale, by name.
enum class TypographyType {
    SUBTITLE_1,
    ;

    fun style(typography: Typography): TextStyle = when (this) {
        SUBTITLE_1 -> typography.subtitle1
    }
}
