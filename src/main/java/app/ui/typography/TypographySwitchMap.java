/*
 * Builds a lookup, filled once at class load, from each TypographyStyle ordinal to a switch branch
 * number from 1 to 9.
 */
package app.ui.typography;

/**
 * Maps {@link TypographyStyle} constants to the branch numbers of a switch.
 */
public abstract class TypographySwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the enum at run time; any constant not assigned below, or one that can't be
        // resolved and trips its try, keeps 0.
        int[] mapping = new int[TypographyStyle.values().length];
        try {
            // Numbers follow this listing, not the ordinal: H4 gives 1 and OVERLINE 9 wherever
            // they sit in the enum.
            mapping[TypographyStyle.H4.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypographyStyle.H5.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypographyStyle.H6.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypographyStyle.SUBTITLE_1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypographyStyle.SUBTITLE_2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypographyStyle.BODY_1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypographyStyle.BODY_2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypographyStyle.CAPTION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypographyStyle.OVERLINE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
