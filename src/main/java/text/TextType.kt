package text

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

// The type-scale steps that texts name.
enum class TextType {
    H4,
    H5,
    H6,
    ;

    fun style(typography: Typography): TextStyle = when (this) {
        H4 -> typography.h4
        H5 -> typography.h5
        H6 -> typography.h6
    }
}
