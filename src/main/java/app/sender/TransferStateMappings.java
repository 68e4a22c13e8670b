/*
 * Builds two ordinal lookup tables at class load, one per enum, so switches can branch on fixed
 * case numbers. Slots for constants that are not listed, or are missing at runtime, stay 0.
 */
package app.sender;

import app.ads.AdFormat;
import app.transfer.TransferSignal;

/**
 * Ordinal lookup tables for switches over {@link TransferNotice} and {@link AdFormat}.
 */
public abstract class TransferStateMappings {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The TransferSignal table maps TRANSFER_COMPLETE to 1, DISCONNECT to 2,
        // DISCONNECT_WARNING to 3 and WAIT_FOR_SENDER_TO_UPLOAD_DATA to 4.
        int[] noticeMapping = new int[TransferSignal.values().length];
        try {
            noticeMapping[TransferSignal.TRANSFER_COMPLETE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            noticeMapping[TransferSignal.DISCONNECT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            noticeMapping[TransferSignal.DISCONNECT_WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            noticeMapping[TransferSignal.WAIT_FOR_SENDER_TO_UPLOAD_DATA.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = noticeMapping;
        // The AdFormat table is numbered independently from 1: REWARDED is 1, INTERSTITIAL 2 and
        // BANNER 3. The two arrays must not be swapped, since case 1 means different constants in
        // each.
        int[] adMapping = new int[AdFormat.values().length];
        try {
            adMapping[AdFormat.REWARDED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            adMapping[AdFormat.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            adMapping[AdFormat.BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = adMapping;
    }

}
