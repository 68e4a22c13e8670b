/*
 * Reads the Backups folder under the app's storage path, orders its entries with
 * BackupFileComparator and turns each into a BackupFile holding its position, name, name without
 * extension and a formatted last-modified time.
 */
package app.backup2

import android.text.format.DateFormat
import app.backup.BackupAndRestore
import app.backup.model.BackupFile
import app.logging.LoggerHolder
import app.sorting.BackupFileComparator
import app.util.FlowUtils
import java.io.File
import java.util.Date

class ListBackupsTask(private val backupContext: BackupAndRestore) {

    /**
     * Lists all available backup files managed by BackupAndRestore.
     *
     * Backups are expected to be stored under:
     * <storage>/Backups/
     *
     * Files are sorted and returned as [BackupFile] models.
     */
    suspend fun listBackups(): List<BackupFile> {

        val storagePath = FlowUtils.getStoragePath(backupContext.context)
        val backupFilesQ = try {
            // listFiles gives null when the folder is missing or cannot be read, and orEmpty turns
            // that into an empty array; sorting is skipped for zero or one entry, and backupNumber
            // is the position after sorting, starting at 0.
            File(storagePath, "Backups").listFiles()
                ?.apply { if (size > 1) sortWith(BackupFileComparator(23)) }
                .orEmpty()
        } catch (e: Exception) {
            LoggerHolder.logger.logError()
            emptyArray<File>()
        }.mapIndexed { index, backupFileQ ->

            BackupFile(
                backupNumber = index,
                name = backupFileQ.name,
                fileNameWithoutExt = backupFileQ.nameWithoutExtension,
                dateTime = DateFormat.format("MM-dd-yyyy hh:mm a", Date(backupFileQ.lastModified())).toString()
            )
        }

        return backupFilesQ
    }
}
