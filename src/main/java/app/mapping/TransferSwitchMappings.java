/*
 * Fills two ordinal-indexed case tables when the class loads, one for TransferStatus and one for
 * Capability. Listed constants get numbers from 1 and unlisted ones stay 0. Each write catches
 * NoSuchFieldError separately, so a constant absent at run time cannot break initialization.
 */
package app.mapping;

import app.format.units.Capability;
import transfer.TransferStatus;

public abstract class TransferSwitchMappings {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // TRANSFERRED is 1, FAILED is 2 and TRANSFERRING is 3, in the order written here rather
        // than declaration order.
        int[] statusMapping = new int[TransferStatus.values().length];

        try {
            statusMapping[TransferStatus.TRANSFERRED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            statusMapping[TransferStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            statusMapping[TransferStatus.TRANSFERRING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        $EnumSwitchMapping$0 = statusMapping;
        // Maps PICTURES, VIDEOS, AUDIOS and APPS to 1 through 4. Any other Capability reads 0.
        int[] categoryMapping = new int[Capability.values().length];

        try {
            categoryMapping[Capability.PICTURES.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            categoryMapping[Capability.VIDEOS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            categoryMapping[Capability.AUDIOS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            categoryMapping[Capability.APPS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        $EnumSwitchMapping$1 = categoryMapping;
    }
}
