package app.media.ui;

/**
 * Maps each DialogType ordinal to a case number: DELETE_DIALOG 1, ANALYZING_IN_PROGRESS_DIALOG 2,
 * others 0. A NoSuchFieldError for a missing constant leaves that slot at 0.
 */
public abstract class DialogSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DialogType.values().length];
        try {
            mapping[DialogType.DELETE_DIALOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DialogType.ANALYZING_IN_PROGRESS_DIALOG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
