package app.dialog;

/**
 * Numbering differs from ResultSwitchMappings: SENDER is 1 and IDLE gets its own case 3, so the
 * two tables are not interchangeable.
 */
public abstract class StatusSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] statusMapping = new int[CodeStatus.values().length];
        try {
            statusMapping[CodeStatus.SENDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CodeStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CodeStatus.IDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CodeStatus.EXPIRED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CodeStatus.ALREADY_USED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CodeStatus.FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMapping;
    }
}
