/*
 * Records the chosen backup file name on the view model, then opens the delete-backup dialog for
 * variant 0 or the restore-backup dialog for any other variant. The cast throws ClassCastException
 * if receiver is not a ShowBackupListViewModel.
 */
package app.ui.restore

import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel

class BackupFileActionReference(
    val receiver: BackupListActions,
    val variant: Int,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        when (variant) {
            0 -> {
                val viewModel = receiver as ShowBackupListViewModel
                viewModel._selectedFileName = p1
                viewModel.showDialog(AlbumSyncer.DELETE_BACKUP)
            }
            else -> {
                val viewModel = receiver as ShowBackupListViewModel
                viewModel._selectedFileName = p1
                viewModel.showDialog(AlbumSyncer.RESTORE_BACKUP)
            }
        }
    }
}
