package app.navigation8;

import app.window.WindowSize;

// Maps enum ordinals to the branch numbers used by switches on this enum
public abstract class WindowSizeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Numbers Expanded as 1 and Compact as 3, the reverse of ReverseWindowSizeMappings; the
        // two tables are not interchangeable.
        int[] mapping = new int[WindowSize.values().length];
        try {
            mapping[WindowSize.Expanded.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WindowSize.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WindowSize.Compact.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
