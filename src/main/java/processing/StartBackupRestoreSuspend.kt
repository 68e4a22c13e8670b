/*
 * Cancels the fragment's processing scope first. Then, depending on the selected feature, it
 * either cancels the unique restore work or launches navigation to the main screen in the restore
 * scope.
 */
package processing

import androidx.work.WorkManager
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFragment
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class StartBackupRestoreSuspend(private val fragment: ProcessingFragment) {

    suspend operator fun invoke() {
        // This runs before both branches, so processing is stopped on either path.
        fragment.processingScope.cancel()
        if (fragment.featureArgs.value.feature == CCFeatures.BACKUP_AND_RESTORE) {
            // The work is cancelled by unique name. If no work with that name is queued, this does
            // nothing.
            WorkManager.getInstance(fragment.requireContext()).cancelUniqueWork("restore_work_manager_name")
        } else {
            fragment.restoreScope.launch {
                CollectFlowSuspend(fragment)()
            }
        }
    }
}
