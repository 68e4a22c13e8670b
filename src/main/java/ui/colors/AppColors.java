package ui.colors;

import c2.t_2;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

/**
 * All colours are fixed during class initialisation and never change afterwards.
 */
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
     * Field initialisers run in textual order before the static block, so this is already set when
     * the block reads it.
     */
    public static final long colorLightGrey = androidx.compose.ui.graphics.a_2.c(4292555320L);
    public static final List<t_2> accentColors;

    static {
        colorPrimary = androidx.compose.ui.graphics.a_2.c(4281960688L);
        androidx.compose.ui.graphics.a_2.c(4294441981L);
        colorWhite = androidx.compose.ui.graphics.a_2.c(4294967295L);
        colorGrey = androidx.compose.ui.graphics.a_2.c(4288322202L);
        androidx.compose.ui.graphics.a_2.c(4287137928L);
        colorBlack = androidx.compose.ui.graphics.a_2.c(4278190080L);
        long colorYellow = androidx.compose.ui.graphics.a_2.c(4294940672L);
        colorTeal = androidx.compose.ui.graphics.a_2.c(4282170196L);
        colorShadow = androidx.compose.ui.graphics.a_2.b(859_618_132);
        colorOrange = androidx.compose.ui.graphics.a_2.c(4294375158L);
        colorBlue = androidx.compose.ui.graphics.a_2.c(4285437435L);
        colorPink = androidx.compose.ui.graphics.a_2.c(4293651435L);
        colorOverlay = androidx.compose.ui.graphics.a_2.b(1_291_845_632);
        ((t_2) CollectionsKt.l((Collection) CollectionsKt.listOf(new t_2(colorPrimary), new t_2(colorTeal), new t_2(colorLightGrey), new t_2(colorYellow)), Random.Default)).getClass();
        // Callers indexing this list get the colours in this order: primary, teal, light grey,
        // yellow, black.
        accentColors = CollectionsKt.listOf(new t_2(colorPrimary), new t_2(colorTeal), new t_2(colorLightGrey), new t_2(colorYellow), new t_2(colorBlack));
    }
}
