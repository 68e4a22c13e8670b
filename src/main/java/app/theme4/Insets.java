/*
 * Shared Material Shapes: small and medium use the value 4, and large uses 0.
 */
package app.theme4;

import androidx.compose.material.Shapes;


public abstract class Insets {
    public static final Shapes padding;

    static {
        float f = 4;
        padding = new Shapes(MaterialValues.rounded(f), MaterialValues.rounded(f), MaterialValues.rounded(0));
    }
}
