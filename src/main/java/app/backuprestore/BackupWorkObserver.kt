/*
 * Maps each WorkManager WorkInfo update onto the backup screen: loading stays true until the work
 * reaches a finished state.
 */
package app.backuprestore

import androidx.work.WorkInfo
import com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreViewModel

internal class BackupWorkObserver(private val viewModel: BackupAndRestoreViewModel) {
    suspend operator fun invoke(workInfo: WorkInfo) {
        viewModel.updateState {
            copy(
                loading = !workInfo.state.isFinished
            )
        }

        // FAILED and CANCELLED also end loading but show no dialog.
        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
            viewModel.showDialog(BackupDialogType.BACKUP_CREATED)
        }
    }
}
