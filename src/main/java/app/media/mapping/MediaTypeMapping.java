/*
 * Turns MediaType ordinals into case numbers 1 to 5, assigned to PICTURE, VIDEO, AUDIO, FILE and
 * APPLICATION in that order.
 */
package app.media.mapping;

import app.media.MediaType;

public abstract class MediaTypeMapping {
    // Maps enum ordinals to switch case indices
    public static final int[] $EnumSwitchMapping$0;

    static {
        // For example, if PICTURE is at ordinal 0, then is[0] = 1. Unlisted constants read 0, and
        // a constant missing at run time is skipped through the caught NoSuchFieldError.
        int[] is = new int[MediaType.values().length];
        try {
            is[MediaType.PICTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MediaType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MediaType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MediaType.FILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[MediaType.APPLICATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
