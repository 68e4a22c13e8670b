/*
 * Loads every row of the Room contact table ordered by name, reads the optional "explicit_backup"
 * input flag, and writes the list as a backup when the flag is true or when BackupExistsCheck
 * finds no backup from today. An empty contact list is never written. Any exception is logged and
 * turns into a failure result; otherwise the worker succeeds.
 */
package app.contacts.worker

import androidx.room.RoomSQLiteQuery
import androidx.work.ListenableWorker
import app.contacts4.ContactDaoImpl
import app.contacts4.ContactLoadTask
import app.coroutines.CoroutineLauncher
import app.logging.Logger2
import app.util.FlowUtils
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.BackupContactsWorkManager

internal class BackupContactsAction(private val workManager: BackupContactsWorkManager) {

    suspend operator fun invoke(): Any {
        return try {
            val contactDao = workManager.contactDao as ContactDaoImpl
            val query = RoomSQLiteQuery.acquire("SELECT * FROM contact ORDER BY name ASC", 0)
            val contactsFlow = FlowUtils.createFlow(contactDao.database, arrayOf("contact"), ContactLoadTask(contactDao, query, 0))
            val contactsList = FlowUtils.first(contactsFlow) as List<*>
            // A missing or non-Boolean input value counts as false, so the daily check decides.
            val explicitBackup = (workManager.inputData.keyValueMap["explicit_backup"] as? Boolean)
                ?: false

            if (explicitBackup) {
                if (contactsList.isNotEmpty()) {
                    workManager.writeBackup(contactsList)
                }
            } else if (CoroutineLauncher.withContext(workManager.dispatchers.io) { BackupExistsCheck(workManager)() } as Boolean) {
                if (contactsList.isNotEmpty()) {
                    workManager.writeBackup(contactsList)
                }
            }

            ListenableWorker.Result.success()
        } catch (ex: Exception) {
            Logger2.logError()
            ListenableWorker.Result.Failure()
        }
    }
}
