package app.share;

import app.sharing.ShareType;

public abstract class ShareTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Maps ShareType ordinals to case numbers 1 to 5 in the order below. Unlisted constants
        // keep 0, the default branch.
        int[] mapping = new int[ShareType.values().length];
        // A constant missing at runtime leaves its entry at 0 instead of aborting class
        // initialization.
        try {
            mapping[ShareType.PICTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareType.FILES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShareType.APPS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
