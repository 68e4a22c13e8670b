/*
 * Builds, once when the class loads, a table from each LoadState ordinal to a 1-based case number,
 * LOAD 1 through CLOSED 8, so switch code can index it rather than depend on the ordinals
 * themselves.
 */
package app.ads2;

import adstate.LoadState;

// Case labels for LoadState values, indexed by ordinal.
public abstract class AdStateOrdinalMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the runtime values() count, so every ordinal indexes in range; a constant
        // absent at run time raises NoSuchFieldError and is skipped, and any slot never set stays
        // 0, which matches no case.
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
