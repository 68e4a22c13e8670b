/*
 * Builds the same kind of DisplaySize table as WindowSizeMappings but in the opposite order:
 * Compact is 1, Medium 2 and Expanded 3. Case 1 therefore means different sizes in the two tables,
 * so they are not interchangeable.
 */
package app.jalnero;

import app.windowsize.DisplaySize;

/**
 * Ordinal lookup table for switches over {@link DisplaySize}.
 */
public abstract class WindowSizeMappingsAlt {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DisplaySize.values().length];
        try {
            mapping[DisplaySize.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DisplaySize.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DisplaySize.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
