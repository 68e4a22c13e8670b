/*
 * Holds three shared TextStyle values, each built once at class load from a number, one of
 * ComposeSlotLambda A, B or C, and false.
 */
package app.animation2;

import app.ui.compose3.TextStyle;
import app.ui2.ComposeSlotLambda;

public abstract class SpringSpecs {

    public static final TextStyle mediumBouncy;
    public static final TextStyle standard;
    public static final TextStyle slow;

    static {
        mediumBouncy = new TextStyle(678144015, ComposeSlotLambda.A, false);
        standard = new TextStyle(878660472, ComposeSlotLambda.B, false);
        slow = new TextStyle(219594391, ComposeSlotLambda.C, false);
    }
}
