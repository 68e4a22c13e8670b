/*
 * Maps StartMode ordinals to switch case numbers: IMMEDIATE becomes 1, DEFERRED becomes 2, and any
 * other constant becomes 0.
 */
package app.installer.session;

import app.installer.StartMode;

public abstract class StartModeMapping {
    // Maps enum ordinals to switch case indices
    public static final int[] $EnumSwitchMapping$0;

    static {
        // If a listed constant is missing at run time, the caught NoSuchFieldError leaves its slot
        // at 0.
        int[] is = new int[StartMode.values().length];
        try {
            is[StartMode.IMMEDIATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[StartMode.DEFERRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
