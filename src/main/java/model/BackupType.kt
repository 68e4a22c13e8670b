package model

/** Where a backup is kept. */
enum class BackupType {
    CLOUD_BACKUP,
    LOCAL_BACKUP,
}
