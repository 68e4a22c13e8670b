/*
 * Builds a lookup table from WindowSizeClass ordinals to case numbers: Expanded 1, Compact 2,
 * Medium 3. A constant with no store keeps 0, and a store whose constant is missing at run time is
 * skipped by its catch.
 */
package app.animation2;

import app.ui3.WindowSizeClass;

public abstract class LayoutModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[WindowSizeClass.values().length];
        try {
            mapping[WindowSizeClass.Expanded.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WindowSizeClass.Compact.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WindowSizeClass.Medium.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
