/*
 * Builds Compose colors from packed ARGB long values when the class loads and keeps one of them as
 * primaryColor.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ThemeColors {

    public static final long primaryColor;

    static {
        ColorKt.Color(4281960688L);
        ColorKt.Color(4294967295L);
        primaryColor = ColorKt.Color(4294441981L);
        ColorKt.Color(2358231295L);
    }
}
