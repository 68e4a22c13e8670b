/*
 * Holds the app's fixed colors as packed long values. Each is built once, when the class loads, by
 * passing an integer literal to ColorKt.Color, and each field is assigned exactly once in the
 * static block.
 */
package app.theme4;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {

    public static final long primary;
    public static final long secondary;
    public static final long tertiary;
    public static final long background;
    public static final long black;
    public static final long white;
    public static final long scrim;

    static {
        // Some palette colors are computed without being kept
        ColorKt.Color(4292555320L);
        primary = ColorKt.Color(4281960688L);
        secondary = ColorKt.Color(4287137928L);
        ColorKt.Color(4293651435L);
        tertiary = ColorKt.Color(4282170196L);
        background = ColorKt.Color(4294441981L);
        black = ColorKt.Color(4278190080L);
        white = ColorKt.Color(4294967295L);
        // This literal and the next fit in an int, so these calls use the int overload of Color
        // rather than the long one.
        scrim = ColorKt.Color(644781563);
        ColorKt.Color(443454971);
        ColorKt.Color(4291228669L);
        ColorKt.Color(4292078327L);
        ColorKt.Color(4292996093L);
        ColorKt.Color(4289321696L);
        ColorKt.Color(4294507001L);
        ColorKt.Color(4290624957L);
        ColorKt.Color(4288322202L);
        ColorKt.Color(4283256141L);
    }
}
