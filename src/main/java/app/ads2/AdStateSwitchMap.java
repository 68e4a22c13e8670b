/*
 * Builds, once when the class loads, a lookup from each LoadState ordinal to a fixed case number,
 * from LOAD as 1 to CLOSED as 8, so a switch keeps its cases however the enum orders its
 * constants.
 */
package app.ads2;

import adstate.LoadState;

// Case labels for LoadState values, indexed by ordinal.
public abstract class AdStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // One slot per runtime constant; a constant missing at run time is skipped through
        // NoSuchFieldError, and unset slots keep 0, matching no case.
        int[] mapping = new int[LoadState.values().length];
        try {
            mapping[LoadState.LOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadState.DISPLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadState.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadState.LOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadState.LOADED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadState.FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadState.DISPLAYED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadState.CLOSED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
