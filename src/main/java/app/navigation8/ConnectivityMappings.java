package app.navigation8;

import app.network.Availability;

// Maps enum ordinals to the branch numbers used by switches on this enum
public abstract class ConnectivityMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // AVAILABLE maps to 1, UNAVAILABLE to 2; any other constant stays 0 and takes the default
        // branch.
        int[] mapping = new int[Availability.values().length];
        try {
            mapping[Availability.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Availability.UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
