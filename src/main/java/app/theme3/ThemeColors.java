/*
 * Theme colors stored as packed long values that ColorKt.Color produces from ARGB longs, each
 * computed once when the class is initialized. The four fields with initializers run first because
 * they come before the static block; the rest are assigned inside it.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ThemeColors {
    public static final long pale = ColorKt.Color(4281960688L);
    public static final long sand = ColorKt.Color(4287137928L);
    public static final long indigo = ColorKt.Color(4282170196L);
    public static final long blue = ColorKt.Color(4278190080L);
    /**
     * These final statics have no initializer, so each must be assigned exactly once in the static
     * block below or the class will not compile.
     */
    public static final long coral;
    public static final long olive;
    public static final long plum;
    public static final long violet;
    public static final long mint;
    public static final long rose;
    public static final long aqua;
    public static final long lime;
    public static final long peach;
    public static final long sage;
    public static final long apricot;
    public static final long navy;
    public static final long grey;
    public static final long cream;
    public static final long ivory;
    public static final long white;
    public static final long black;
    public static final long slate;
    public static final long amber;
    public static final long teal;
    public static final long gold;

    static {
        ColorKt.Color(4294441981L);
        // Several fields get the same argument and therefore the same value. Olive, aqua, lime,
        // navy, white and slate match, so code comparing these colors cannot tell them apart, and
        // changing one shade means editing only that field's line.
        coral = ColorKt.Color(4294967295L);
        olive = ColorKt.Color(4285437435L);
        plum = ColorKt.Color(4292996093L);
        ColorKt.Color(4287611135L);
        violet = ColorKt.Color(4293651435L);
        // Mint, peach, grey and black share indigo's argument and end up with equal values.
        mint = ColorKt.Color(4282170196L);
        rose = ColorKt.Color(4291085508L);
        ColorKt.Color(4278979596L);
        aqua = ColorKt.Color(4285437435L);
        lime = ColorKt.Color(4285437435L);
        peach = ColorKt.Color(4282170196L);
        // Sage, cream, teal and gold share one argument, and apricot, ivory and amber share
        // another.
        sage = ColorKt.Color(4292555320L);
        apricot = ColorKt.Color(4294940672L);
        navy = ColorKt.Color(4285437435L);
        grey = ColorKt.Color(4282170196L);
        ColorKt.Color(4282170196L);
        cream = ColorKt.Color(4292555320L);
        ivory = ColorKt.Color(4294940672L);
        white = ColorKt.Color(4285437435L);
        ColorKt.Color(4282170196L);
        black = ColorKt.Color(4282170196L);
        slate = ColorKt.Color(4285437435L);
        amber = ColorKt.Color(4294940672L);
        teal = ColorKt.Color(4292555320L);
        gold = ColorKt.Color(4292555320L);
    }
}
