/*
 * Builds lookup tables that turn an enum constant's ordinal into a small case number starting at
 * 1, one table for AdType and one for AdModule. Each entry is set inside its own NoSuchFieldError
 * catch. If a constant is absent at run time, its slot stays 0 and class initialization still
 * completes. For example, a switch on AdType reads the value at INTERSTITIAL's ordinal and gets 2.
 */
package app.enums;

import ad.AdType;
import ad.AdModule;

public abstract class EnumSwitchMappings {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized to the number of constants, so every ordinal has a slot. Any constant not listed
        // below keeps the default 0.
        int[] adTypeMapping = new int[AdType.values().length];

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
        // Eight AdModule constants map to 1 through 8 in the order written here, not in
        // declaration order.
        int[] featureMapping = new int[AdModule.values().length];

        try {
            featureMapping[AdModule.CLONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AdModule.SHARE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AdModule.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AdModule.STORAGE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AdModule.CONTACTS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AdModule.BOOKMARK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AdModule.BATTERY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            featureMapping[AdModule.NETWORK.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        $EnumSwitchMapping$1 = featureMapping;
    }
}
