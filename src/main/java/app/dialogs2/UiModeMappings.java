/*
 * Builds four ordinal-to-case lookup tables, for DialogType, DialogVariant, ButtonStyle and
 * ButtonsOrientation, so switches over those enums can branch on fixed ints that start at 1. Each
 * table is sized to its enum's constant count. Unlisted constants read 0, which matches no
 * numbered case.
 */
package app.dialogs2;

public abstract class UiModeMappings {
    // Map enum ordinals to switch case indices
    public static final int[] $EnumSwitchMapping$0;
    /**
     * The other tables follow the same scheme: $EnumSwitchMapping$1 is for DialogVariant, $2 for
     * ButtonStyle and $3 for ButtonsOrientation.
     */
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // For example, if SENSITIVE has ordinal 2, then is[2] becomes 1. A constant missing at run
        // time raises NoSuchFieldError, which is caught, so the remaining entries are still
        // filled.
        int[] is = new int[DialogType.values().length];
        try {
            is[DialogType.SENSITIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DialogType.SIMPLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DialogType.CONNECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
        // DialogVariant maps SENSITIVE and SIMPLE to the same numbers, 1 and 2, that DialogType
        // uses, and maps DEFAULT to 3.
        int[] is1 = new int[DialogVariant.values().length];
        try {
            is1[DialogVariant.SENSITIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DialogVariant.SIMPLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DialogVariant.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = is1;
        // The two-entry tables map FILLED/OUTLINED and VERTICAL/HORIZONTAL to 1 and 2
        // respectively.
        int[] is2 = new int[ButtonStyle.values().length];
        try {
            is2[ButtonStyle.FILLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ButtonStyle.OUTLINED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = is2;
        int[] is3 = new int[ButtonsOrientation.values().length];
        try {
            is3[ButtonsOrientation.VERTICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is3[ButtonsOrientation.HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = is3;
    }
}
