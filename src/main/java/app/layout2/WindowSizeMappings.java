/*
 * Lookup table from WindowSizeClass ordinals to case numbers: Compact is 1, Medium is 2 and
 * Expanded is 3.
 */
package app.layout2;

import app.ui3.WindowSizeClass;

// Switch table from screen size class ordinals to case labels.
public abstract class WindowSizeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is filled in a local array and published only when complete; a constant
        // missing at run time leaves its slot at 0.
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
