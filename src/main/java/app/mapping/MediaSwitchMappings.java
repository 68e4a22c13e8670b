/*
 * Builds three ordinal-indexed tables for MediaCategory, FileType and LayoutMode, filled when the
 * class loads. Each maps a listed constant to a case number starting at 1 and leaves all other
 * slots at 0. Every write has its own NoSuchFieldError catch, so a constant missing at run time
 * only leaves a 0 and does not stop initialization.
 */
package app.mapping;

import app.files.FileType;
import app.media.MediaCategory;

public abstract class MediaSwitchMappings {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Only PICTURES (1) and VIDEOS (2) are mapped. Any other MediaCategory reads as 0.
        int[] categoryMapping = new int[MediaCategory.values().length];

        try {
            categoryMapping[MediaCategory.PICTURES.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            categoryMapping[MediaCategory.VIDEOS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        $EnumSwitchMapping$0 = categoryMapping;
        // Five FileType constants map to 1 through 5. For example, a switch on AUDIO reads 4 at
        // AUDIO's ordinal.
        int[] fileTypeMapping = new int[FileType.values().length];

        try {
            fileTypeMapping[FileType.PICTURE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            fileTypeMapping[FileType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            fileTypeMapping[FileType.APPS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            fileTypeMapping[FileType.AUDIO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            fileTypeMapping[FileType.FILES.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        $EnumSwitchMapping$1 = fileTypeMapping;
        // LIST reads 1 and GRID reads 2. The array length follows LayoutMode.values(), so added
        // constants get slots holding 0.
        int[] layoutMapping = new int[LayoutMode.values().length];

        try {
            layoutMapping[LayoutMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            layoutMapping[LayoutMode.GRID.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        $EnumSwitchMapping$2 = layoutMapping;
    }
}
