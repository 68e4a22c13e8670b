/*
 * Fills one table once, at class load, giving APP_UPDATE case 1 and GENERIC_ERROR case 2 by
 * ordinal; a constant missing at run time is skipped and its slot stays 0.
 */
package ads.mediation;

// Ordinal lookup table for switches over update error types.
public abstract class UpdateErrorMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[UpdateErrorType.values().length];
        try {
            mapping[UpdateErrorType.APP_UPDATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateErrorType.GENERIC_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
