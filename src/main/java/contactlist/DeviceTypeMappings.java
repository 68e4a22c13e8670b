/*
 * Lookup table indexed by DeviceType ordinal that gives MOBILE case 1 and TABLET case 2.
 */
package contactlist;

import app.core.model.DeviceType;

// Switch table from device type ordinals to case labels.
public abstract class DeviceTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Any other DeviceType constant, or one missing at run time, keeps the default value 0.
        int[] mapping = new int[DeviceType.values().length];
        try {
            mapping[DeviceType.MOBILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceType.TABLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
