package app.enums;

import ad.AdType;
import app.common.AppFeature;

/**
 * Lookup tables from enum ordinal to a dense case number used by switches; a slot left at 0 means
 * no case handles that constant.
 */
public abstract class EnumSwitchMappings {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from values() when the class loads, so every ordinal of the loaded enum indexes in
        // range.
        int[] adTypeMapping = new int[AdType.values().length];

        // Each assignment is guarded on its own, so a constant absent from the loaded enum only
        // leaves its slot at 0 instead of failing class initialization.
        try {
            adTypeMapping[AdType.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            adTypeMapping[AdType.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            adTypeMapping[AdType.REWARDED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        $EnumSwitchMapping$0 = adTypeMapping;
        int[] featureMapping = new int[AppFeature.values().length];

        try {
            featureMapping[AppFeature.CLONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AppFeature.SHARE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AppFeature.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AppFeature.STORAGE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AppFeature.CONTACTS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AppFeature.BOOKMARK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AppFeature.BATTERY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AppFeature.NETWORK.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        $EnumSwitchMapping$1 = featureMapping;
    }
}
