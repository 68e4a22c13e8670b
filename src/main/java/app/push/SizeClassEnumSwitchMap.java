/*
 * Maps WindowSizeClass ordinals to case numbers, Compact to 1, Medium to 2 and Expanded to 3, so
 * layout code can switch on the size class; any constant not listed reads 0.
 */
package app.push;

import app.ui3.WindowSizeClass;

public abstract class SizeClassEnumSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[WindowSizeClass.values().length];
        try {
            mapping[WindowSizeClass.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WindowSizeClass.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WindowSizeClass.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
