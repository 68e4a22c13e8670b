/*
 * Maps ContentType ordinals to case numbers: PICTURE 1, VIDEO 2, AUDIO 3, FILES 4, APPS 5. The
 * table is sized from values(), so unlisted constants read as 0. A listed constant absent at run
 * time is skipped instead of failing class load.
 */
package app.share;

import app.account.ContentType;

public abstract class ShareTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ContentType.values().length];
        try {
            mapping[ContentType.PICTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.FILES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.APPS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
