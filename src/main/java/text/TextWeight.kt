package text

import androidx.compose.ui.text.font.FontWeight

// The weights that texts name.
enum class TextWeight(val fontWeight: FontWeight) {
    BOLD(FontWeight.Bold),
}
