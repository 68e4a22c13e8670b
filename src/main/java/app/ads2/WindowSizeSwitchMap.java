/*
 * Builds two ordinal-to-case tables when the class loads, $EnumSwitchMapping$0 for WindowHeight
 * and $EnumSwitchMapping$1 for ProgressState, each sized from that enum's runtime values().
 */
package app.ads2;

import windowsize.WindowHeight;

// Case labels for WindowHeight and ProgressState values, indexed by ordinal.
public abstract class WindowSizeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Expanded maps to 1, Medium to 2 and Compact to 3, so a switch sees the same case numbers
        // however the enum's ordinals are ordered.
        int[] heightMapping = new int[WindowHeight.values().length];
        try {
            heightMapping[WindowHeight.Expanded.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            heightMapping[WindowHeight.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            heightMapping[WindowHeight.Compact.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = heightMapping;
        // Same numbering as LoadStatusSwitchMap: IN_PROGRESS 1, IDLE 2, FINISHED 3; constants
        // missing at run time leave 0.
        int[] progressMapping = new int[ProgressState.values().length];
        try {
            progressMapping[ProgressState.IN_PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            progressMapping[ProgressState.IDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            progressMapping[ProgressState.FINISHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = progressMapping;
    }
}
