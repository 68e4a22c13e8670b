/*
 * Maps DisplaySize ordinals to case numbers once at class load, counting from the largest size
 * down: Expanded is 1, Medium 2 and Compact 3; unassigned slots stay 0.
 */
package app.jalnero;

import app.windowsize.DisplaySize;

/**
 * Ordinal lookup table for switches over {@link DisplaySize}.
 */
public abstract class WindowSizeMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DisplaySize.values().length];
        // Separate guards let a missing constant leave only its own slot at 0.
        try {
            mapping[DisplaySize.Expanded.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DisplaySize.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DisplaySize.Compact.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
