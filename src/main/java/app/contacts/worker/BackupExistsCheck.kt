/*
 * Lists the Backups folder under the storage root, sorts it so the most recently modified file
 * comes first, and compares that file's dashed date with today's. The result stays true when the
 * folder listing is null, and also when an exception is thrown and logged, for example indexing an
 * empty listing.
 */
package app.contacts.worker

import app.logging.Logger2
import app.ui.helpers.UiHelpers
import app.util.FlowUtils
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.BackupContactsWorkManager
import java.io.File
import java.util.Date

// Returns true unless the newest local backup was made today
internal class BackupExistsCheck(private val workManager: BackupContactsWorkManager) {

    suspend operator fun invoke(): Boolean {
        var localBackupsExist = true
        try {
            val backupRoot = File(FlowUtils.getStorageRootPath(workManager.applicationContext), "Backups").listFiles()

            if (backupRoot != null) {
                // Sorting is skipped for one file, since index 0 is already the newest.
                if (backupRoot.size > 1) backupRoot.sortWith(compareByDescending { it.lastModified() })

                val latest = Date(backupRoot[0].lastModified())
                val currentDate = Date(System.currentTimeMillis())

                // Compares by formatted day, so a backup from earlier today gives false.
                localBackupsExist = UiHelpers.formatDateDashed(latest, workManager.applicationContext) != UiHelpers.formatDateDashed(currentDate, workManager.applicationContext)
            }
        } catch (ex: Exception) {
            Logger2.logError()
        }

        return localBackupsExist
    }
}
