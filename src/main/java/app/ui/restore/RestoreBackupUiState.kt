package app.ui.restore

import app.backup.model.BackupFile
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/**
 * Both paths that fill backups also set loading to false.
 */
data class RestoreBackupUiState(
    val backups: List<BackupFile>,
    val loading: Boolean,
    val dialogConfiguration: DialogConfiguration?
) {
    /** The same state showing [config] as its dialog, or none when it is null. */
    fun setDialogConfig(config: DialogConfiguration?): RestoreBackupUiState = copy(dialogConfiguration = config)
}
