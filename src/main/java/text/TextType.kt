package text

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

// The type-scale steps that texts name.
enum class TextType {
    H5,
    H6,
    ;

    fun style(typography: Typography): TextStyle = when (this) {
        H5 -> typography.h5
        H6 -> typography.h6
    }
}
