/*
 * Maps ApkMode ordinals to case numbers at class load: APK_MODE_SIZE is 1, APK_MODE_LIST 2, and
 * any other slot stays 0, so no case matches it.
 */
package app.transfer6;

import app.format.units.ApkMode;

/**
 * Ordinal lookup table for switches over {@link ApkMode}.
 */
public abstract class ApkModeMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ApkMode.values().length];
        try {
            mapping[ApkMode.APK_MODE_SIZE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ApkMode.APK_MODE_LIST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
