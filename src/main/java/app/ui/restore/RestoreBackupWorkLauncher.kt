/*
 * Schedules a contact restore from the backup file chosen in the view model as a two-step
 * WorkManager chain. A DeleteContactsWorkManager job runs first, then a RestoreContactsWorkManager
 * job that receives the file name as input data. The chain is enqueued as unique work under one
 * name with REPLACE, so a new launch replaces any chain still pending under that name.
 */
package app.ui.restore

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.workDataOf
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.DeleteContactsWorkManager
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.RestoreContactsWorkManager
import kotlinx.coroutines.CoroutineScope

// Class: RestoreBackupWorkLauncher
class RestoreBackupWorkLauncher(
    private val viewModel: ShowBackupListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val backupAndRestore = viewModel.appContactsLibrary.backupAndRestore
        // Read once here; the name is fixed into the work input, so later selection changes do not
        // affect the queued request.
        val fileName = viewModel._selectedFileName

        val deleteWork = OneTimeWorkRequestBuilder<DeleteContactsWorkManager>()
            .addTag("delete_work_manager_tag")
            .build()

        // Expedited when quota allows, otherwise it falls back to ordinary work instead of being
        // rejected.
        val restoreWork = OneTimeWorkRequestBuilder<RestoreContactsWorkManager>()
            .setInputData(
                workDataOf(
                    "KEY_INPUT_FILE_NAME" to fileName
                )
            )
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .addTag("restore_work_manager_tag")
            .build()

        // Existing contacts are deleted first, then the backup is restored
        backupAndRestore.workManager
            .beginUniqueWork(
                "restore_work_manager_name",
                ExistingWorkPolicy.REPLACE,
                deleteWork
            )
            .then(restoreWork)
            .enqueue()
    }
}
