/*
 * Switch lookup by FinishBehavior ordinal that gives OnIterationFinish case 1; Immediately keeps
 * the default 0.
 */
package app.iteration;

public abstract class IterationModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FinishBehavior.values().length];
        mapping[FinishBehavior.OnIterationFinish.ordinal()] = 1;
        $EnumSwitchMapping$0 = mapping;
    }
}
