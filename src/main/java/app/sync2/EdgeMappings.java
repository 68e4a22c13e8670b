package app.sync2;

import transfer.DataStatus;

// Maps enum ordinals to the branch numbers used by switches on this enum
public abstract class EdgeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Unlisted ordinals keep 0, so a switch sends them to its default branch.
        int[] mapping = new int[DataStatus.values().length];
        try {
            mapping[DataStatus.START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[DataStatus.END.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
