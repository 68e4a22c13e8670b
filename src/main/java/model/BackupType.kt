package model

/** Where a backup is kept. */
enum class BackupType {
    CLOUD_BACKUP,
    LOCAL_BACKUP,
}

/** What a backup holds. */
enum class BackupFeature { CONTACT_CLEANER, BOOKMARKS, MANAGE }

/** What a backup screen does. */
enum class BackupMode { CREATE, RESTORE, MANAGE }
