package app.layout;

import app.adaptive.LayoutMode;

public abstract class LayoutModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The numbering differs from LayoutModeMapping: here Compact is 1 and Expanded is 3. Pair
        // each table only with its own switch.
        int[] mapping = new int[LayoutMode.values().length];
        try {
            mapping[LayoutMode.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LayoutMode.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LayoutMode.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
