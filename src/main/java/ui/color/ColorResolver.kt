package ui.color

import androidx.compose.ui.graphics.Color

interface ColorResolver {
    fun resolveColor(resId: Int): Color
}
