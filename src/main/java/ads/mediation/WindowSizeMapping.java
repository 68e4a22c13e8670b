/*
 * Maps window size class ordinals to case numbers, Expanded 1, Medium 2 and Compact 3, filled once
 * in the static initializer.
 */
package ads.mediation;

// Ordinal lookup table for switches over screen sizes.
public abstract class WindowSizeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // A constant absent at run time is skipped by its catch, leaving its slot at 0 so a switch
        // falls to its default branch.
        int[] mapping = new int[app.ui3.WindowSizeClass.values().length];
        try {
            mapping[app.ui3.WindowSizeClass.Expanded.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[app.ui3.WindowSizeClass.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[app.ui3.WindowSizeClass.Compact.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
