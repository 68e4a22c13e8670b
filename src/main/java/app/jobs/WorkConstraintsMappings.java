/*
 * Static lookup table that turns a NetworkType ordinal into a case number from 1 to 5 for use in
 * switch statements.
 */
package app.jobs;

import androidx.work.NetworkType;

// Switch table from network type ordinals to case labels.
public abstract class WorkConstraintsMappings {
    /**
     * The array is sized to the enum's length at run time, and any ordinal without an entry stays
     * 0, which matches no case.
     */
    public static final int[] $SwitchMap$androidx$work$NetworkType = new int[NetworkType.values().length];

    static {
        // Each entry has its own guard, so a constant missing at run time only leaves its own slot
        // at 0 and the rest still load. For example, CONNECTED maps to 2 whatever its ordinal is.
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
