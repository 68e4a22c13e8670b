/*
 * Immutable state for the backup and restore screen; callers replace it through updateState with
 * copy.
 */
package app.backuprestore

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

data class BackupAndRestoreUiState(
    val loading: Boolean,

    val showBackupCreatedDialog: Boolean,
    val showNoContactsFoundDialog: Boolean,

    val contactsCount: Int,

    val items: List<BackupOption>,

    val dialogConfiguration: DialogConfiguration?,
)
