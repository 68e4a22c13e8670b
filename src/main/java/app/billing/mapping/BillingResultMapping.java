/*
 * Builds a lookup table that turns ErrorCode2 ordinals into case numbers 1 through 6, in the
 * listed order, so a switch over ErrorCode2 can branch on a fixed int. Any constant not listed
 * keeps the default 0.
 */
package app.billing.mapping;

import app.action.ErrorCode2;

public abstract class BillingResultMapping {
    // Maps enum ordinals to switch case indices
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized to the constant count, so every ordinal is in range. A constant
        // missing at run time throws NoSuchFieldError, which is swallowed.
        int[] is = new int[ErrorCode2.values().length];
        try {
            is[ErrorCode2.FEATURE_NOT_SUPPORTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorCode2.USER_CANCELED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorCode2.STATE_NOT_PURCHASED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorCode2.UNABLE_TO_ACKNOWLEDGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorCode2.USER_NOT_SIGNED_IN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorCode2.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
