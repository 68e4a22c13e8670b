/*
 * Maps each CCFeatures constant's ordinal to a 1-based case number, built once at class load, so a
 * switch can branch on an int. Constants not listed keep 0, which falls to the default branch.
 */
package analyzing;

import com.zalrozo.beam.contactscleaner.util.CCFeatures;

// Ordinal lookup table for switch statements over CCFeatures.
public abstract class ContactsRoutingMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[CCFeatures.values().length];
        try {
            // Catching NoSuchFieldError skips a constant missing at runtime instead of failing
            // class initialization.
            is[CCFeatures.DUPLICATE_CONTACT_SCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CCFeatures.RAW_CONTACTS_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CCFeatures.INCOMPLETE_CONTACT_SCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CCFeatures.MERGE_CONTACT_SCREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[CCFeatures.MANUAL_CONTACT_SCREEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[CCFeatures.BACKUP_AND_RESTORE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
