package com.zalrozo.backup.restore.ui.ui.backup_and_restore

import base.BaseStateViewModel
import content.BackupAction
import content.NavigationEvent
import events.ActionEvent

/**
 * The backup and restore screen's action that waits for its permission: creating a local backup
 * of the screen's content, or restoring one, opens the screen that does it.
 */
sealed class PendingAction : BaseStateViewModel.Pending {

    class CreateBackupPending(val viewModel: BackupAndRestoreViewModel) : PendingAction() {
        override suspend fun run() = open(viewModel, "processing_screen/LOCAL_BACKUP/" + viewModel.contentType.name + "/CREATE")
    }

    class RestoreBackupPending(val viewModel: BackupAndRestoreViewModel) : PendingAction() {
        override suspend fun run() = open(viewModel, "restore_contacts_screen")
    }

    class MainScreenPendingAction(val action: BackupAction, val viewModel: BackupAndRestoreViewModel) : PendingAction() {
        override suspend fun run() = when (action) {
            BackupAction.CREATE -> CreateBackupPending(viewModel).run()
            BackupAction.RESTORE -> RestoreBackupPending(viewModel).run()
            BackupAction.SMS_RESTORE -> Unit
        }
    }

    companion object {
        private suspend fun open(viewModel: BackupAndRestoreViewModel, route: String) {
            viewModel.actions.emit(ActionEvent(NavigationEvent(route)))
        }
    }
}
