/*
 * Builds a lookup from each WindowSizeClass ordinal to a switch branch number: Expanded 1, Medium
 * 2, Compact 3; any other constant, or one that can't be resolved, keeps 0.
 */
package app.zenbetia;

import app.ui3.WindowSizeClass;

/**
 * Maps {@link LayoutSize} constants to the branch numbers of a switch.
 */
public abstract class SizeSwitchMapAlt {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[WindowSizeClass.values().length];
        try {
            mapping[WindowSizeClass.Expanded.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WindowSizeClass.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WindowSizeClass.Compact.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
