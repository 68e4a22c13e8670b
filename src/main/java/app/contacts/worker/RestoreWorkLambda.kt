/*
 * Restores contacts from a named backup inside a worker. It reports 0 progress, then resolves and
 * reads the backup file. It runs the restore action as a child job that the manager can reach, and
 * finishes with restoreAll and 100 progress.
 */
package app.contacts.worker

import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.RestoreContactsWorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class RestoreWorkLambda(private val workManager: RestoreContactsWorkManager) {

    /**
     * A missing file name or backup file returns failure early. Any exception is logged and also
     * turned into failure.
     */
    suspend fun CoroutineScope.invoke(): ListenableWorker.Result = try {
        workManager.setProgress(progressData(0f))
        val backupFile = workManager.backupFileFor(
            workManager.inputData.getString("KEY_INPUT_FILE_NAME") ?: return ListenableWorker.Result.failure()
        ) ?: return ListenableWorker.Result.failure()
        // An empty backup skips the child job but still runs restoreAll.
        workManager.readBackup(backupFile).backupContactList.takeIf { it.isNotEmpty() }
            ?.let { contacts ->
                val job = launch { RestoreContactsAction(workManager, contacts)() }
                // Stored on the manager so that the finally block can cancel it.
                workManager.job = job
                job.join()
            }

        workManager.restoreAll()
        workManager.setProgress(progressData(100))
        ListenableWorker.Result.success()
    } catch (e: Exception) {
        Logger.warning("restore failed")
        ListenableWorker.Result.failure()
    } finally {
        // Stop the restore job on every way out
        workManager.job?.cancel()
    }

    /**
     * The value keeps its own type, so 0f is stored as a Float and 100 as an Int.
     */
    private inline fun progressData(value: Any?) = workDataOf("work_progress" to value)
}
