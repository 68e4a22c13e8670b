/*
 * Builds one shared Material Typography from a single font family with three weights, bold, medium
 * and regular, each backed by a font resource. The family is created first because every text
 * style and the typography call itself take it.
 */
package app.theme4;

import androidx.compose.ui.text.font.FontFamilyKt;

import com.brabedor.datatransferapp.filesharing.R;

import androidx.compose.material.Typography;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.collections.ArraysKt;



public abstract class AppTypography {

    public static final Typography typography;

    static {
        FontFamily fontFamily = FontFamilyKt.FontFamily(ArraysKt.asList(new Font[]{MaterialValues.font(R.font.inter_bold, FontWeight.Companion.getBold()), MaterialValues.font(R.font.inter_medium, FontWeight.Companion.getMedium()), MaterialValues.font(R.font.inter_regular, FontWeight.Companion.getNormal())}));
        // Six styles are passed in order of falling size, 48, 34, 24, 20, 14 and 12. Only the 14
        // style uses medium weight, and the rest use normal.
        typography = MaterialValues.typography(fontFamily, MaterialValues.style(48, FontWeight.Companion.getNormal(), fontFamily), MaterialValues.style(34, FontWeight.Companion.getNormal(), fontFamily), MaterialValues.style(24, FontWeight.Companion.getNormal(), fontFamily), MaterialValues.style(20, FontWeight.Companion.getNormal(), fontFamily), MaterialValues.style(14, FontWeight.Companion.getMedium(), fontFamily), MaterialValues.style(12, FontWeight.Companion.getNormal(), fontFamily));
    }
}
