/*
 * Creates three shared static instances once at class load. Each pairs a fixed integer key with
 * its own ComposeSlotLambda style variant and a false flag, so callers read these constants rather
 * than building new ones.
 */
package app.battery.life;

import app.ui2.ComposeSlotLambda;

public abstract class MotionSpecs {

    public static final s1.p_2 SPRING_SLOW;
    public static final s1.p_2 SPRING_FAST;
    public static final s1.p_2 SPRING_BOUNCE;

    static {
        ComposeSlotLambda coreStyle = ComposeSlotLambda.styleVariant11;
        SPRING_SLOW = new s1.p_2(-225277673, coreStyle, false);
        ComposeSlotLambda styleVariant12 = ComposeSlotLambda.styleVariant12;
        SPRING_FAST = new s1.p_2(376418814, styleVariant12, false);
        ComposeSlotLambda styleVariant13 = ComposeSlotLambda.styleVariant13;
        SPRING_BOUNCE = new s1.p_2(-375130339, styleVariant13, false);
    }
}
