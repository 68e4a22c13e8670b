package app.zenbetia;

import app.layout.LayoutSize;

/**
 * Maps {@link LayoutSize} constants to the branch numbers of a switch.
 */
public abstract class SizeSwitchMapAlt {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Same constants as SizeSwitchMap, but Medium and Compact have swapped numbers, so the two
        // tables cannot be interchanged.
        int[] mapping = new int[LayoutSize.values().length];
        try {
            mapping[LayoutSize.Expanded.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LayoutSize.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LayoutSize.Compact.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
