package app.dialog;

/**
 * CodeStatus values not listed here, such as IDLE, keep 0 and reach only the switch's default
 * branch.
 */
public abstract class ResultSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] statusMapping = new int[CodeStatus.values().length];
        try {
            statusMapping[CodeStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CodeStatus.EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CodeStatus.ALREADY_USED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CodeStatus.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CodeStatus.SENDER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMapping;
    }
}
