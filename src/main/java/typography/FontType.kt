package typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.brabedor.datatransferapp.filesharing.R

// The app's font (Inter) at the weights the texts use.
enum class FontType(val fontFamily: FontFamily, val fontWeight: FontWeight) {
    SEMI_BOLD(FontFamily(Font(R.font.inter_bold, FontWeight.SemiBold)), FontWeight.SemiBold),
    BOLD(FontFamily(Font(R.font.inter_bold, FontWeight.Bold)), FontWeight.Bold),
}
