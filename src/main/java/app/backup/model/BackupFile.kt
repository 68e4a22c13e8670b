/*
 * Immutable value holding a backup's number, name, extension-less file name and date-time text.
 */
package app.backup.model

data class BackupFile(
    val backupNumber: Int,
    val name: String,
    val fileNameWithoutExt: String,
    val dateTime: String,
)
