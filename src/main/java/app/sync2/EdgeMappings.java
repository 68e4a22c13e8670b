package app.sync2;

import app.edge.Edge;

// Maps enum ordinals to the branch numbers used by switches on this enum
public abstract class EdgeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Unlisted ordinals keep 0, so a switch sends them to its default branch.
        int[] mapping = new int[Edge.values().length];
        try {
            mapping[Edge.START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Edge.END.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
