/*
 * Maps each ContactBackupResult ordinal to a case number for switch code: NO_CONTACT_FOUND to 1
 * and BACKUP_CREATED to 2, while any other constant reads 0.
 */
package app.backuprestore;

public abstract class BackupEnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ContactBackupResult.values().length];
        try {
            mapping[ContactBackupResult.NO_CONTACT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContactBackupResult.BACKUP_CREATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
