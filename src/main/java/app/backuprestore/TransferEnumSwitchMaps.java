/*
 * Maps each AdState ordinal to a case number from 1 to 8, in the order LOAD, DISPLAY, NONE,
 * LOADING, LOADED, FAILED, DISPLAYED, CLOSED, so switch code can index this array with a state's
 * ordinal.
 */
package app.backuprestore;

import app.adstate.AdState;

public abstract class TransferEnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Unassigned entries stay 0, and each catch of NoSuchFieldError lets the table finish
        // building even if a listed constant is absent at run time.
        int[] mapping = new int[AdState.values().length];
        try {
            mapping[AdState.LOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdState.DISPLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdState.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdState.LOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdState.LOADED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdState.FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdState.DISPLAYED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdState.CLOSED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
