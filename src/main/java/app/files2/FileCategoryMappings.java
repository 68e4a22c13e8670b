/*
 * Gives each FileCategory constant a fixed branch number from 1 to 16, so that code switching on
 * the enum can look the number up by ordinal. The static block fills one local array sized to the
 * enum and then stores it in the field.
 */
package app.files2;

import app.category.FileCategory;

// Maps enum ordinals to the branch numbers used by switches on this enum
public abstract class FileCategoryMappings {
    /**
     * Indexed by ordinal, and categories not listed below keep the default value 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FileCategory.values().length];
        // Each assignment has its own try. A constant that is absent at run time raises
        // NoSuchFieldError, which leaves only that slot at 0 and does not stop the remaining
        // assignments.
        try {
            mapping[FileCategory.PICTURES.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // For example, the slot at the ordinal of VIDEOS holds 2, whatever that ordinal is.
            mapping[FileCategory.VIDEOS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.WHATSAPP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.MEMOS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.LINE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.FILES.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.APPS.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.AUDIOS.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.CALENDERS.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.CONTACTS.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.CALL_LOGS.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.SMS.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.MMS.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.SETTINGS.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.BOOKMARKS.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FileCategory.UNKNOWN.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        // The field is assigned only after every slot is set, so it never holds a half-filled
        // array.
        $EnumSwitchMapping$0 = mapping;
    }
}
