/*
 * Drives the screen for choosing between backup and restore for one content type taken from the
 * navigation arguments. getState lists a backup item and a restore item. handleEvent passes a
 * chosen action to onActionRequested inside viewModelScope. For contacts, the needed contact
 * permission is checked first: if it is granted, proceed() runs; otherwise a navigation event
 * opens the permission request screen. Restoring bookmarks navigates straight to the bookmarks
 * sync screen.
 */
package com.zalrozo.backup.restore.ui.ui.backup_and_restore

import com.brabedor.datatransferapp.filesharing.R
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseStateViewModel as BaseViewModel
import com.zalrozo.permission.api.model.PermissionType
import content.BackupAction
import content.BackupItem
import content.ContentType
import content.NavigationEvent
import content.RestoreItem
import content.SourceArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import destinations.BackupAndRestoreNavArgsFactory
import destinations.BookmarksSyncDestination
import destinations.PermissionRequestDestination
import events.ActionEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import permission.PermissionManager
import provider.DialogProvider
import screen.ContentEvent
import screen.ScreenState

@HiltViewModel
class BackupAndRestoreViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val itemsProvider: DialogProvider,
    private val permissionManager: PermissionManager,
) : BaseViewModel(), DefaultLifecycleObserver {
    /**
     * Both fields call argsFrom on the same savedStateHandle, so they come from one set of
     * navigation arguments.
     */
    val sourceArgs: SourceArgs = BackupAndRestoreNavArgsFactory.argsFrom(savedStateHandle).sourceArgs
    val contentType: ContentType = BackupAndRestoreNavArgsFactory.argsFrom(savedStateHandle).contentType

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun getState(): Any {
        val strings = itemsProvider.getStrings()
        val items = ArrayList<Any>()
        // Backup is listed first and restore second; the spread empty array passes no format
        // arguments.
        items.add(BackupItem(strings.getString(R.string.backup_option, *emptyArray())))
        items.add(RestoreItem(strings.getString(R.string.restore_option)))
        return ScreenState(
            source = contentType,
            items = items
        )
    }

    fun handleEvent(event: ContentEvent) {
        // The handlers suspend while emitting actions, so they run in viewModelScope and are
        // cancelled when the view model is cleared.
        viewModelScope.launch {

            when (event) {
                is ContentEvent.PerformAction -> {
                    onActionRequested(
                        action = event.action
                    )
                }
            }
        }
    }

    private suspend fun onActionRequested(action: BackupAction) =
        when (action) {
            BackupAction.CREATE -> {
                // Set before the permission check, so it is already assigned whether proceed()
                // runs now or the permission screen is shown first.
                pendingAction = PendingAction.CreateBackupPending(
                    viewModel = this@BackupAndRestoreViewModel
                )

                // Only CONTACT_CLEANER needs READ_CONTACT before a backup; for example, BOOKMARKS
                // with CREATE goes straight to proceed().
                val isNeedToCheckPermissions = contentType == ContentType.CONTACT_CLEANER
                when (isNeedToCheckPermissions) {
                    true -> {
                        if (permissionManager.hasPermission(PermissionType.READ_CONTACT)) {
                            proceed()
                        } else {
                            requestPermissions(PermissionType.READ_CONTACT)
                        }
                    }

                    false -> {
                        proceed()
                    }
                }
            }

            BackupAction.RESTORE -> when (contentType) {
                // Restoring bookmarks sets no pending action and checks no permission; it only
                // emits navigation to BookmarksSyncDestination.
                ContentType.BOOKMARKS -> actions.emit(
                    ActionEvent(
                        value = NavigationEvent(BookmarksSyncDestination)
                    )
                )

                ContentType.CONTACT_CLEANER -> {
                    pendingAction = PendingAction.RestoreBackupPending(
                        viewModel = this@BackupAndRestoreViewModel
                    )
                    // For contacts, restore checks WRITE_CONTACT, not READ_CONTACT; without it,
                    // the emitted destination is a PermissionRequestDestination holding just
                    // WRITE_CONTACT.
                    if (permissionManager.hasPermission(PermissionType.WRITE_CONTACT)) {
                        proceed()
                    } else {
                        requestPermissions(PermissionType.WRITE_CONTACT)
                    }
                }

                // MANAGE restore does nothing and leaves pendingAction as it was.
                ContentType.MANAGE -> {}
            }
            // SMS_RESTORE is ignored for every content type.
            BackupAction.SMS_RESTORE -> {}
        }

    /**
     * Records the action in a MainScreenPendingAction, then maps it to a permission: READ_CONTACT
     * for CREATE and WRITE_CONTACT for RESTORE under CONTACT_CLEANER, and none in any other case.
     */
    private suspend fun onActionSelected(action: BackupAction) {
        pendingAction = PendingAction.MainScreenPendingAction(
            action = action,
            viewModel = this@BackupAndRestoreViewModel
        )

        val permissionToRequest = when (contentType) {
            ContentType.CONTACT_CLEANER -> when (action) {
                BackupAction.CREATE -> PermissionType.READ_CONTACT
                BackupAction.RESTORE -> PermissionType.WRITE_CONTACT
                BackupAction.SMS_RESTORE -> null
            }

            else -> null
        }

        // A null permission means there is nothing to check, so proceed() runs at once, just as it
        // does when the permission is already granted.
        if (permissionToRequest != null) {
            if (!permissionManager.hasPermission(permissionToRequest)) {
                requestPermissions(permissionToRequest)
            } else {
                proceed()
            }
        } else {
            proceed()
        }

    }

    /**
     * Wraps the single permission in an array for PermissionRequestDestination and emits it as a
     * navigation action.
     */
    private suspend fun requestPermissions(permissionType: PermissionType) {
        actions.emit(
            ActionEvent(
                value = NavigationEvent(
                    PermissionRequestDestination(arrayOf(permissionType))
                )
            )
        )
    }
}
