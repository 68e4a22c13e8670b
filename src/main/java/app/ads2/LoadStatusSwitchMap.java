/*
 * Builds, when the class loads, a table from each ProgressState ordinal to a case number:
 * IN_PROGRESS 1, IDLE 2, FINISHED 3. A constant absent at run time is skipped, and its slot stays
 * 0.
 */
package app.ads2;

// Case labels for ProgressState values, indexed by ordinal.
public abstract class LoadStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ProgressState.values().length];
        try {
            mapping[ProgressState.IN_PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProgressState.IDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProgressState.FINISHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
