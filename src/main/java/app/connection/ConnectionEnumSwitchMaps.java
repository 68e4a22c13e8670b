/*
 * Builds three ordinal-to-case tables in one static block: mapping 0 for ConnectionDialogAction,
 * mapping 1 for ApkMode and mapping 2 for AdFormat. Switch code reads the table for its enum at
 * the value's ordinal and branches on the number it finds there, and any constant not listed reads
 * 0. Each assignment sits in its own try, so a constant absent at run time skips only that one
 * entry.
 */
package app.connection;

import app.ads.AdFormat;
import app.format.units.ApkMode;

public abstract class ConnectionEnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] mapping = new int[ConnectionDialogAction.values().length];
        try {
            mapping[ConnectionDialogAction.DISCONNECT_BTN_CLICKED_DIALOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConnectionDialogAction.DISCONNECTION_OCCURRED_DIALOG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConnectionDialogAction.START_SMS_MMS_BACKUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
        // Each table is sized by its own enum's constant count, so ordinals from different enums
        // never index the same array.
        int[] apkMapping = new int[ApkMode.values().length];
        try {
            apkMapping[ApkMode.APK_MODE_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            apkMapping[ApkMode.APK_MODE_SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = apkMapping;
        int[] adMapping = new int[AdFormat.values().length];
        try {
            adMapping[AdFormat.REWARDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            adMapping[AdFormat.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            adMapping[AdFormat.BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = adMapping;
    }
}
