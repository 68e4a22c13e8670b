/*
 * Builds a table once at class load that maps feedback.DialogType ordinals to case numbers:
 * SUCCESS maps to 1, ERROR to 2, and any other slot stays 0.
 */
package app.feedback;

/**
 * Ordinal lookup table for switches over {@link ResultStatus}.
 */
public abstract class ResultStatusMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[feedback.DialogType.values().length];
        try {
            mapping[feedback.DialogType.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[feedback.DialogType.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
