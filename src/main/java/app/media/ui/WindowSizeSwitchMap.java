/*
 * Maps each WindowSize ordinal to a case number: Compact 1, Medium 2, Expanded 3, others 0. The
 * array is sized by values().length, so every ordinal indexes in range, and a NoSuchFieldError
 * leaves that slot at 0.
 */
package app.media.ui;

import window.WindowSize;

public abstract class WindowSizeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[WindowSize.values().length];
        try {
            mapping[WindowSize.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WindowSize.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WindowSize.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
