package app.zenbetia;

import app.layout.LayoutSize;

/**
 * Maps {@link LayoutSize} constants to the branch numbers of a switch.
 */
public abstract class SizeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values().length so every ordinal has a slot; constants not listed keep 0, the
        // default branch.
        int[] mapping = new int[LayoutSize.values().length];
        try {
            mapping[LayoutSize.Expanded.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LayoutSize.Compact.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LayoutSize.Medium.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
