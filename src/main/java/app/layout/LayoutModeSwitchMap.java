/*
 * Maps WindowSizeClass ordinals to case numbers Compact 1, Medium 2, Expanded 3, an order unlike
 * LayoutModeMapping's. A constant missing at run time leaves its slot 0.
 */
package app.layout;

import app.ui3.WindowSizeClass;

public abstract class LayoutModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[WindowSizeClass.values().length];
        try {
            mapping[WindowSizeClass.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WindowSizeClass.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WindowSizeClass.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
