/*
 * Builds a lookup from each TimeUnitDisplay ordinal to a switch branch number: TIME 1, UNIT 2,
 * TIME_UNIT 3.
 */
package app.config;

/**
 * Maps {@link TimeUnitDisplay} constants to the branch numbers of a switch.
 */
public abstract class TimeUnitSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Any other constant keeps 0, and each try lets an unresolved constant leave just its own
        // slot empty.
        int[] mapping = new int[TimeUnitDisplay.values().length];
        try {
            mapping[TimeUnitDisplay.TIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TimeUnitDisplay.UNIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TimeUnitDisplay.TIME_UNIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
