/*
 * Holds a per-ordinal table of 1-based case numbers for a switch over CCFeatures, filled once at
 * class load; unlisted constants stay 0 and reach the default branch.
 */
package analyzing;

import com.zalrozo.beam.contactscleaner.util.CCFeatures;

// Ordinal lookup table for switch statements over CCFeatures.
public abstract class ContactsScreenMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[CCFeatures.values().length];
        try {
            is[CCFeatures.DUPLICATE_CONTACT_SCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CCFeatures.INCOMPLETE_CONTACT_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CCFeatures.MERGE_CONTACT_SCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CCFeatures.MANUAL_CONTACT_SCREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[CCFeatures.BACKUP_AND_RESTORE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // The numbering differs from ContactsRoutingMap: RAW_CONTACTS_SCREEN is 6 here but 2
            // there, so the two tables are not interchangeable.
            is[CCFeatures.RAW_CONTACTS_SCREEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
