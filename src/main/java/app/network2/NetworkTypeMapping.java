/*
 * Maps NetworkType ordinals to case numbers: WIFI 1, MOBILE_DATA 2, MOBILE_AND_WIFI 3. Other
 * constants keep 0, and a constant absent at run time leaves its slot unset.
 */
package app.network2;

import netstats.NetworkType;

public abstract class NetworkTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[NetworkType.values().length];
        try {
            mapping[NetworkType.WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NetworkType.MOBILE_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NetworkType.MOBILE_AND_WIFI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
