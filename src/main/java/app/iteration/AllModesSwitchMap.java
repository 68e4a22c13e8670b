/*
 * Lookup from FinishBehavior ordinal to switch case number: OnIterationFinish maps to 1 and
 * Immediately to 2. It is built once at class load.
 */
package app.iteration;

public abstract class AllModesSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FinishBehavior.values().length];
        mapping[FinishBehavior.OnIterationFinish.ordinal()] = 1;
        mapping[FinishBehavior.Immediately.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
