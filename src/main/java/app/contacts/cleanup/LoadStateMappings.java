/*
 * Builds a table once at class load that maps LoadState ordinals to the fixed case numbers 1
 * through 8. Switch code can then branch on stable numbers even if the enum's declaration order
 * changes.
 */
package app.contacts.cleanup;

import adstate.LoadState;

/**
 * Ordinal lookup table for switches over {@link LoadState}.
 */
public abstract class LoadStateMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the runtime constant count, and any ordinal left unassigned keeps
        // 0, which no case number uses.
        int[] mapping = new int[LoadState.values().length];
        // Each assignment has its own guard, so a constant missing at runtime only leaves its slot
        // at 0 instead of failing class initialization.
        try {
            mapping[LoadState.LOAD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LoadState.DISPLAY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LoadState.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LoadState.LOADING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LoadState.LOADED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LoadState.FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LoadState.DISPLAYED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LoadState.CLOSED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
