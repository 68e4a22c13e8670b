package app.sync2;

// Maps enum ordinals to the branch numbers used by switches on this enum
public abstract class ReceiveStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Only RECEIVING_DATA and RECEIVING_PART get branches; any other ordinal stays 0 and falls
        // to default.
        int[] mapping = new int[MmsReceiveState.values().length];
        try {
            mapping[MmsReceiveState.RECEIVING_DATA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MmsReceiveState.RECEIVING_PART.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
