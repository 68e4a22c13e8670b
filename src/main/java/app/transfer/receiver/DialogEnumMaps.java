/*
 * Fills three ordinal-indexed case tables once at class load, for ReceiverDialog, ApkMode and
 * AdFormat, so switches over these enums can branch on small ints. Each listed constant gets a
 * 1-based number in the order shown. Any other constant keeps 0 and takes the default branch.
 */
package app.transfer.receiver;

import app.ads.AdFormat;
import app.format.units.ApkMode;

// Ordinal lookup tables for switch statements over enums.
public abstract class DialogEnumMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] is = new int[ReceiverDialog.values().length];
        try {
            // A missing constant raises NoSuchFieldError, which is caught so only that slot stays
            // 0 and initialization continues.
            is[ReceiverDialog.DISCONNECT_BTN_CLICKED_DIALOG.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is[ReceiverDialog.DISCONNECTION_OCCURRED_DIALOG.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is[ReceiverDialog.SMS_MMS_DEFAULT_APP_RESTORE.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            is[ReceiverDialog.WHATSAPP_NOT_INSTALLED.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            is[ReceiverDialog.WHATSAPP_NEEDS_TO_BE_UNINSTALL.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            is[ReceiverDialog.WILL_ALWAYS_ABLE_TO_RESTORE_BACKUP.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        $EnumSwitchMapping$0 = is;
        int[] is1 = new int[ApkMode.values().length];
        try {
            is1[ApkMode.APK_MODE_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[ApkMode.APK_MODE_SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        $EnumSwitchMapping$1 = is1;
        // AdFormat numbering runs REWARDED 1, INTERSTITIAL 2, BANNER 3; a switch reading this
        // table must use these same numbers.
        int[] is2 = new int[AdFormat.values().length];
        try {
            is2[AdFormat.REWARDED.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is2[AdFormat.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is2[AdFormat.BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        $EnumSwitchMapping$2 = is2;
    }
}
