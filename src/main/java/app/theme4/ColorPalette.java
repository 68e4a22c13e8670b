package app.theme4;

import androidx.compose.ui.graphics.a_2;

/**
 * Every color is fixed once when the class loads and is then read as a constant.
 */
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
        a_2.c(4292555320L);
        primary = a_2.c(4281960688L);
        secondary = a_2.c(4287137928L);
        a_2.c(4293651435L);
        tertiary = a_2.c(4282170196L);
        background = a_2.c(4294441981L);
        black = a_2.c(4278190080L);
        white = a_2.c(4294967295L);
        // scrim is built through a different call taking an int, unlike the long-based colors.
        scrim = a_2.b(644781563);
        a_2.b(443454971);
        a_2.c(4291228669L);
        a_2.c(4292078327L);
        a_2.c(4292996093L);
        a_2.c(4289321696L);
        a_2.c(4294507001L);
        a_2.c(4290624957L);
        a_2.c(4288322202L);
        a_2.c(4283256141L);
    }
}
