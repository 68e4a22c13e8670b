/*
 * Builds a lookup table from each AppType constant's ordinal to a fixed case number from 1 to 6,
 * so switch code can branch on an AppType by indexing this array with its ordinal.
 */
package app.apptype;

import com.zalrozo.beam.resources.model.AppType;

public abstract class AppTypeEnumSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized by the enum's constant count, so any ordinal not assigned below keeps
        // 0, and a constant absent at run time is skipped by its own catch.
        int[] mapping = new int[AppType.values().length];
        try {
            mapping[AppType.CLONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppType.SHARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppType.STORAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppType.CONTACTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppType.NETWORK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppType.BATTERY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
