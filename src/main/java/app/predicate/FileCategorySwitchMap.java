/*
 * Builds a lookup, filled once at class load, from each FileCategory ordinal to a switch branch
 * number from 1 to 16, so a switch can branch on a category by array index.
 */
package app.predicate;

import app.category.FileCategory;

/**
 * Maps {@link FileCategory} constants to the branch numbers of a switch.
 */
public abstract class FileCategorySwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the enum at run time; any constant not assigned below keeps 0,
        // which no listed category uses.
        int[] mapping = new int[FileCategory.values().length];
        try {
            // Numbers follow this listing, not the ordinal: SMS gives 1 and SETTINGS 16 wherever
            // they sit in the enum, so reordering FileCategory leaves the branch numbers
            // unchanged.
            mapping[FileCategory.SMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.MMS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.CALL_LOGS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.WHATSAPP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // UNKNOWN gets 5 like any other listed constant; it is not a fallback for unlisted
            // ones, which read 0.
            mapping[FileCategory.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.PICTURES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.VIDEOS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.MEMOS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.LINE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.FILES.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.APPS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.AUDIOS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.CONTACTS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.CALENDERS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.BOOKMARKS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileCategory.SETTINGS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // Each try covers one entry, so a constant that can't be resolved at run time only leaves
        // its own slot at 0 and the table is still published here.
        $EnumSwitchMapping$0 = mapping;
    }
}
