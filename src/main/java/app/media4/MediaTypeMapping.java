/*
 * Maps MediaType ordinals to case numbers 1 to 6 in the order the stores appear, VIDEOS first and
 * CUSTOM last. The array is sized by values(), so unlisted constants keep 0. A listed constant
 * missing at run time is skipped by its catch rather than failing class loading.
 */
package app.media4;

import app.media.MediaType;

public abstract class MediaTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MediaType.values().length];
        try {
            mapping[MediaType.VIDEOS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.AUDIOS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.ARTICLES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.LINKEDIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.FACEBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.CUSTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
