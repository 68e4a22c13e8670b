package fonts

import androidx.compose.ui.text.font.FontWeight

/** The font weights that the screens' titles use. */
object AppFonts {
    val titleWeight = FontWeight.SemiBold
}
