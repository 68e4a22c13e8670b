package app.backup2

import app.backup.BackupAndRestore
import app.logging.LoggerHolder
import app.util.FlowUtils
import java.io.File

class DeleteBackupTask(private val backupContext: BackupAndRestore, private val fileName: String) {

    /**
     * Deletes the backup file [fileName] under:
     * <storage>/Backups/
     *
     * @return true if the file was deleted, false otherwise or on error
     */
    suspend fun deleteBackup(): Boolean {
        return try {
            val file = File(FlowUtils.getStoragePath(backupContext.context), "Backups")
            // Returns false if the file is absent. Other failures are logged and also yield false.
            File(file, fileName).delete()
        } catch (e: Exception) {
            LoggerHolder.logger.logError()
            false
        }
    }
}
