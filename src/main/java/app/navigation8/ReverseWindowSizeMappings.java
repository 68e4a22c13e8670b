package app.navigation8;

import app.window.WindowSize;

// Maps enum ordinals to the branch numbers used by switches on this enum
public abstract class ReverseWindowSizeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Compact is 1 here but 3 in WindowSizeMappings, so each table only matches the switch
        // written against it.
        int[] mapping = new int[WindowSize.values().length];
        try {
            mapping[WindowSize.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WindowSize.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WindowSize.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
