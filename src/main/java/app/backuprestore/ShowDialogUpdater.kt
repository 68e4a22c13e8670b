/*
 * Maps a backup UI state to a copy that shows the given simple dialog with loading forced off and
 * other fields unchanged.
 */
package app.backuprestore

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

internal class ShowDialogUpdater(private val dialog: DialogConfiguration.SimpleDialog) : (BackupAndRestoreUiState) -> BackupAndRestoreUiState {
    override fun invoke(it: BackupAndRestoreUiState): BackupAndRestoreUiState = it.copy(
                loading = false,
                dialogConfiguration = dialog
            )
}
