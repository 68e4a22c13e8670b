/*
 * Builds three ordinal-indexed tables at class load, one each for SettingToggle, DeviceAction and
 * ExtraFeature, giving listed constants 1-based case numbers for switch statements. Every other
 * constant maps to 0, which lands in the default branch.
 */
package app.battery.life;

import settings.items.DeviceAction;
import settings.items.ExtraFeature;
import settings.items.SettingToggle;

// Ordinal lookup tables for switch statements over enums.
public abstract class PowerEnumMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Sized by values().length so every ordinal is a valid index; for example, if DARK_MODE
        // has ordinal 4, is[4] becomes 3.
        int[] is = new int[SettingToggle.values().length];
        try {
            // NoSuchFieldError is swallowed so a constant absent at runtime leaves its slot at 0.
            is[SettingToggle.BLUETOOTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SettingToggle.POWER_SAVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SettingToggle.DARK_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
        int[] is1 = new int[DeviceAction.values().length];
        try {
            is1[DeviceAction.LOCK_DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DeviceAction.SCREEN_REFRESH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = is1;
        int[] is2 = new int[ExtraFeature.values().length];
        try {
            is2[ExtraFeature.HOTSPOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ExtraFeature.ALWAYS_ON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = is2;
    }
}
