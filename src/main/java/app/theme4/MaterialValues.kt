package app.theme4

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The theme values that AppTypography and Insets build, made here because Java cannot call the
 * Compose constructors that take or return inline values (sp, dp) or have default arguments.
 */
object MaterialValues {

    /** The font in the font resource [resId] with [weight], in the normal style. */
    @JvmStatic
    fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)

    /** A text style of [sizeSp] sp and [weight] in [family]; everything else is left unspecified. */
    @JvmStatic
    fun style(sizeSp: Int, weight: FontWeight, family: FontFamily): TextStyle =
        TextStyle(fontSize = sizeSp.sp, fontWeight = weight, fontFamily = family)

    /**
     * Material's type scale in [family] with the given h3 to h6, button and caption styles; h1, h2,
     * the subtitles, the body styles and overline keep Material's defaults.
     */
    @JvmStatic
    fun typography(
        family: FontFamily, h3: TextStyle, h4: TextStyle, h5: TextStyle, h6: TextStyle,
        button: TextStyle, caption: TextStyle,
    ): Typography = Typography(
        defaultFontFamily = family, h3 = h3, h4 = h4, h5 = h5, h6 = h6, button = button, caption = caption,
    )

    /** A shape whose four corners are rounded by [radiusDp] dp. */
    @JvmStatic
    fun rounded(radiusDp: Float): CornerBasedShape = RoundedCornerShape(radiusDp.dp)
}
