/*
 * Defines app colour constants as packed Compose colour values built from ARGB numbers, plus a
 * list of five accent colours, all created once when the class loads.
 */
package ui.colors;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public abstract class AppColors {
    public static final long colorBlack;
    public static final long colorBlue;
    public static final long colorGrey;
    public static final long colorOrange;
    public static final long colorOverlay;
    public static final long colorPink;
    public static final long colorPrimary;
    public static final long colorShadow;
    public static final long colorTeal;
    public static final long colorWhite;
    /**
     * Field initialisers run before the static block in textual order, so this value is already
     * set when the accent list below uses it.
     */
    public static final long colorLightGrey = ColorKt.Color(4292555320L);
    public static final List<Color> accentColors;

    static {
        colorPrimary = ColorKt.Color(4281960688L);
        ColorKt.Color(4294441981L);
        colorWhite = ColorKt.Color(4294967295L);
        colorGrey = ColorKt.Color(4288322202L);
        ColorKt.Color(4287137928L);
        colorBlack = ColorKt.Color(4278190080L);
        long colorYellow = ColorKt.Color(4294940672L);
        colorTeal = ColorKt.Color(4282170196L);
        colorShadow = ColorKt.Color(859_618_132);
        colorOrange = ColorKt.Color(4294375158L);
        colorBlue = ColorKt.Color(4285437435L);
        colorPink = ColorKt.Color(4293651435L);
        colorOverlay = ColorKt.Color(1_291_845_632);
        CollectionsKt.random((Collection) ColorBoxing.colorList(colorPrimary, colorTeal, colorLightGrey, colorYellow), Random.Default).getClass();
        // The list order is fixed as primary, teal, light grey, yellow, black; yellow is held only
        // in a local, so this list is the only place it can be read.
        accentColors = ColorBoxing.colorList(colorPrimary, colorTeal, colorLightGrey, colorYellow, colorBlack);
    }
}
