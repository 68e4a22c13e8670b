/*
 * Lookup table indexed by CCFeatures ordinal that assigns case numbers 1 to 6 to six screen
 * features, from the duplicate-contact screen through backup and restore.
 */
package contactlist;

import com.zalrozo.beam.contactscleaner.util.CCFeatures;

// Switch table from feature ordinals to case labels.
public abstract class FeatureScreenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the enum at run time, so any feature not listed here reads as 0.
        int[] mapping = new int[CCFeatures.values().length];
        // Each entry is guarded on its own: a feature missing at run time raises NoSuchFieldError,
        // which is dropped, leaving only that slot at 0.
        try {
            mapping[CCFeatures.DUPLICATE_CONTACT_SCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CCFeatures.INCOMPLETE_CONTACT_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CCFeatures.MERGE_CONTACT_SCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CCFeatures.MANUAL_CONTACT_SCREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CCFeatures.RAW_CONTACTS_SCREEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CCFeatures.BACKUP_AND_RESTORE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The field is assigned last, so it is never seen half-filled once class initialization
        // ends.
        $EnumSwitchMapping$0 = mapping;
    }
}
