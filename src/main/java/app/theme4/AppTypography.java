package app.theme4;

import app.resources.DataDetails;

import com.brabedor.datatransferapp.filesharing.R;

import app.flow2.Typography;

import app.font.Font;
import app.font.FontFamily;
import app.font.FontWeight;

import kotlin.collections.ArraysKt;

import app.units.ViewModelScopes;

import app.text.TextFieldColors;

public abstract class AppTypography {

    public static final Typography typography;

    static {
        // Three fonts of one family that differ only by weight; each style below picks one through
        // its FontWeight.
        FontFamily fontFamily = new FontFamily(ArraysKt.asList(new Font[]{DataDetails.font(R.font.inter_bold, FontWeight.BOLD, 12), DataDetails.font(R.font.inter_medium, FontWeight.MEDIUM, 12), DataDetails.font(R.font.inter_regular, FontWeight.REGULAR, 12)}));
        // Six styles in falling size from 48sp down to 12sp; only the 14sp style uses MEDIUM
        // weight, the rest REGULAR.
        typography = new Typography(fontFamily, new TextFieldColors(0L, ViewModelScopes.sp(48), FontWeight.REGULAR, fontFamily, 0, 16777177), new TextFieldColors(0L, ViewModelScopes.sp(34), FontWeight.REGULAR, fontFamily, 0, 16777177), new TextFieldColors(0L, ViewModelScopes.sp(24), FontWeight.REGULAR, fontFamily, 0, 16777177), new TextFieldColors(0L, ViewModelScopes.sp(20), FontWeight.REGULAR, fontFamily, 0, 16777177), new TextFieldColors(0L, ViewModelScopes.sp(14), FontWeight.MEDIUM, fontFamily, 0, 16777177), new TextFieldColors(0L, ViewModelScopes.sp(12), FontWeight.REGULAR, fontFamily, 0, 16777177), 10118);
    }
}
