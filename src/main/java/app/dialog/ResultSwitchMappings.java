/*
 * Lookup table from ConnectionStatus ordinals to case numbers 1 to 5 for SUCCESS, EXPIRED,
 * ALREADY_USED, FAILED and SENDER. Any other status, such as IDLE, stays 0. Each entry sits in its
 * own try block, so a constant missing at run time leaves its slot at 0 instead of failing class
 * initialization.
 */
package app.dialog;

public abstract class ResultSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] statusMapping = new int[ConnectionStatus.values().length];
        try {
            statusMapping[ConnectionStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ConnectionStatus.EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ConnectionStatus.ALREADY_USED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ConnectionStatus.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ConnectionStatus.SENDER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMapping;
    }
}
