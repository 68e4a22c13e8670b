/*
 * Maps ConnectionStatus ordinals to case numbers 1 to 6 for SENDER, SUCCESS, IDLE, EXPIRED,
 * ALREADY_USED and FAILED. The numbering differs from ResultSwitchMappings, so each table only
 * works with the switch written against it.
 */
package app.dialog;

public abstract class StatusSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values().length so every ordinal has a slot; a constant not listed reads as 0.
        int[] statusMapping = new int[ConnectionStatus.values().length];
        try {
            statusMapping[ConnectionStatus.SENDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ConnectionStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ConnectionStatus.IDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ConnectionStatus.EXPIRED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ConnectionStatus.ALREADY_USED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ConnectionStatus.FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMapping;
    }
}
