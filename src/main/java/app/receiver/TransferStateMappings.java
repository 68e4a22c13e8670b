/*
 * Builds two ordinal-indexed lookup arrays in one static block. The first maps four TransferSignal
 * constants to 1 through 4, and the second maps three AdFormat constants to 1 through 3.
 */
package app.receiver;

import app.ads.AdFormat;
import app.transfer.TransferSignal;

// Maps enum ordinals to the branch numbers used by switches on these enums
public abstract class TransferStateMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized to the number of TransferSignal constants, so unlisted signals stay 0.
        int[] signalMapping = new int[TransferSignal.values().length];
        try {
            signalMapping[TransferSignal.TRANSFER_COMPLETE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            signalMapping[TransferSignal.DISCONNECT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            signalMapping[TransferSignal.DISCONNECT_WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            signalMapping[TransferSignal.WAIT_FOR_SENDER_TO_UPLOAD_DATA.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = signalMapping;
        // AdFormat needs its own array because its ordinals form a range separate from those of
        // TransferSignal. Any format not listed stays 0.
        int[] adMapping = new int[AdFormat.values().length];
        try {
            adMapping[AdFormat.REWARDED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            adMapping[AdFormat.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            adMapping[AdFormat.BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = adMapping;
    }
}
