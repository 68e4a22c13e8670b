/*
 * Maps DialogType ordinals to switch case numbers once at class load: DELETE_DIALOG to 1,
 * ANALYZING_IN_PROGRESS_DIALOG to 2 and EASY_SELECTION_DIALOG to 3.
 */
package app.jalnero;

import app.media.ui.DialogType;

/**
 * Ordinal lookup table for switches over {@link DialogType}.
 */
public abstract class DialogTypeMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DialogType.values().length];
        // A constant absent at runtime is skipped here, leaving its slot at 0 so no case number
        // matches it.
        try {
            mapping[DialogType.DELETE_DIALOG.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DialogType.ANALYZING_IN_PROGRESS_DIALOG.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DialogType.EASY_SELECTION_DIALOG.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
