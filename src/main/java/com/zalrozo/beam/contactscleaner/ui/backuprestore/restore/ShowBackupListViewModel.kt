/*
 * Backs the backup list screen. A coroutine started on creation loads the backups. A
 * RestoreBackupUiState holds the current dialog and a loading flag that follows the ad callbacks.
 * showDialog builds one of three dialog configurations and stores it in state, and every button
 * lambda clears it again. Confirming the restore dialog runs checkPermissionAndLoad, which either
 * starts the restore work and navigates on, or routes to the permission-denied screen;
 * onPermissionGranted and the fragment's permission result re-enter that same path.
 */
package com.zalrozo.beam.contactscleaner.ui.backuprestore.restore

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.navigation.UiEvent
import app.navigation.Navigate
import app.navigation.NavigateWithUri
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import app.dialogs2.ButtonVariant
import app.dialogs2.ButtonStyle
import app.dialogs2.DialogType
import app.ui.restore.ContactListCallback
import app.ui.restore.RestoreBackupUiState
import app.ui.restore.StringResourceHolder
import app.ui.restore.RestoreDialogType
import app.ui.restore.RestoreBackupWorkLauncher
import app.ui.restore.loadBackupsCoroutine
import app.share.ui.Dispatchers2
import app.ui.compose5.RestoreBackupRoute
import contacts2.ContactsModule
import permission.PermissionGate
import b9.AdRepository
import javax.inject.Inject

class ShowBackupListViewModel @Inject constructor(
    val adRepository: AdRepository,
    val appContactsLibrary: ContactsModule,
    val permissionManager: PermissionGate,
    val dialogProvider: StringResourceHolder
) : BaseAdViewModel<RestoreBackupUiState, UiEvent>(1, interstitialWelveVan = adRepository.interstitialStates()), ContactListCallback {

    var currentTitle: String? = null

    /** The backup file the user picked to restore or delete; the dialog's action reads it. */
    var _selectedFileName: String? = null

    companion object {
        /**
         * Deep link to the permission screen, with the write-contacts permission type and the
         * contacts app type as path segments.
         */
        val permissionUri: Uri = Uri.parse(
            "android-app://com.zalrozo.beam.contactscleaner.ui.permission/${PermissionType.WRITE_CONTACT}/${AppType.CONTACTS}"
        )
    }



    override fun createInitialState(): RestoreBackupUiState {
        // The first state, shown before the coroutine launched in init has loaded any backups: the
        // backup list starts empty.
        return RestoreBackupUiState(emptyList(), true, null)
    }

    override fun onAdFailed() {
        // The ad state is reset before loading is lowered, so the screen stops waiting once the
        // failed ad is cleared.
        resetAdState()
        updateState { copy(loading = false) }
    }

    override fun onAdLoading() {
        // Raised while an ad is being fetched; onAdFailed lowers it again.
        updateState { copy(loading = true) }
    }

    init {
        // Runs once per view model instance in viewModelScope, so the load is cancelled if the
        // view model is cleared first.
        viewModelScope.launch {
            loadBackupsCoroutine()
        }
    }


    /**
     * Builds the chosen dialog, then publishes it with a single state update at the end; a later
     * call replaces any dialog still stored. For example, RESTORE_DIALOG followed by a tap on
     * Continue stores the config, clears it to null, then runs the permission check.
     */
    fun showDialog(type: RestoreDialogType) {

        val dialogConfig = when (type) {
            RestoreDialogType.RESTORE_DIALOG -> {
                // Clears the dialog before the permission check, so it is no longer showing when
                // the check navigates away.
                val confirm: () -> Unit = {
                    updateState { setDialogConfig(config = null) }
                    checkPermissionAndLoad()
                }
                // Serves both as the dismiss request and as the Cancel action, so tapping outside
                // the dialog and pressing Cancel do the same thing.
                val dismiss: () -> Unit = { updateState { setDialogConfig(config = null) } }
                // Only this dialog sets primaryActionType; the delete dialog is otherwise built
                // the same way, with red artwork and different texts.
                DialogConfiguration.ConfirmationDialog(
                    title = dialogProvider.stringResource.getString(R.string.restore_backup, *emptyArray<Any>()),
                    description = dialogProvider.stringResource.getString(R.string.do_you_want_to_backup_selected),
                    mainImage = R.drawable.ic_warning_yellow,
                    dismissRequest = dismiss,
                    actionOrientation = ButtonVariant.VERTICAL,
                    primaryActionType = DialogType.SIMPLE,
                    primaryAction = Action(
                        dialogProvider.stringResource.getString(R.string.lb_continue),
                        ButtonStyle.FILLED,
                        confirm
                    ),
                    secondaryAction = Action(
                        dialogProvider.stringResource.getString(com.ironsource.sdk.mediation.R.string.cancel),
                        ButtonStyle.OUTLINED,
                        dismiss
                    )
                )
            }

            RestoreDialogType.DELETE_DIALOG -> {
                val confirm: () -> Unit = { updateState { setDialogConfig(config = null) } }
                val dismiss: () -> Unit = { updateState { setDialogConfig(config = null) } }
                DialogConfiguration.ConfirmationDialog(
                    title = dialogProvider.stringResource.getString(R.string.confirm_deletion, *emptyArray<Any>()),
                    description = dialogProvider.stringResource.getString(R.string.do_you_want_to_delete_selected),
                    mainImage = R.drawable.ic_warning_red,
                    dismissRequest = dismiss,
                    actionOrientation = ButtonVariant.VERTICAL,
                    primaryAction = Action(
                        dialogProvider.stringResource.getString(R.string.btn_delete),
                        ButtonStyle.FILLED,
                        confirm
                    ),
                    secondaryAction = Action(
                        dialogProvider.stringResource.getString(com.ironsource.sdk.mediation.R.string.cancel),
                        ButtonStyle.OUTLINED,
                        dismiss
                    )
                )
            }

            // A single-button dialog: Go back only clears the dialog from state and does not
            // navigate.
            RestoreDialogType.ERROR_DIALOG -> {
                val dismiss: () -> Unit = { updateState { setDialogConfig(config = null) } }
                val title = dialogProvider.stringResource.getString(R.string.error_exclamation, *emptyArray<Any>())
                val message = dialogProvider.stringResource.getString(R.string.no_back_up_found_error)
                val action = Action(
                    dialogProvider.stringResource.getString(R.string.lb_go_back),
                    ButtonStyle.FILLED,
                    dismiss
                )
                DialogConfiguration.SimpleDialog(
                    title,
                    R.drawable.ic_warning_red,
                    description = message,
                    dismissRequest = dismiss,
                    primaryAction = action
                )
            }
        }
        // The when is an expression with no else branch, so it covers every RestoreDialogType and
        // dialogConfig is never unset here.
        updateState { setDialogConfig(config = dialogConfig) }
    }



    /**
     * Reads the permission at call time, so it gives the right result whether it is reached from
     * the dialog, onPermissionGranted or the fragment's result listener.
     */
    fun checkPermissionAndLoad() {
        if (permissionManager.hasPermission(PermissionType.WRITE_CONTACT)) {
            // launch returns at once, so the navigation below is sent while the restore work is
            // still running off the main thread.
            viewModelScope.launch(Dispatchers2.background) {
                RestoreBackupWorkLauncher(this@ShowBackupListViewModel)(this)
            }
            launchNavigate(RestoreBackupRoute.DeleteBackupFilePermission)
        } else {
            // Without write-contacts permission nothing is restored; the screen only navigates.
            launchNavigate(RestoreBackupRoute.PermissionDenied)
        }
    }

    /** The permission screen answered that write access is now granted: the restore goes on. */
    fun onPermissionGranted() {
        checkPermissionAndLoad()
    }

    /** The screen followed a navigation event: it is not replayed to the next collector. */
    fun onNavigated() {
        clearEvents()
    }

    /** Sends the screen to [destination]: a navigation action, or a deep link's URI. */
    private fun launchNavigate(destination: Any) {
        // A Uri becomes a deep-link event; any other destination is passed on as a navigation
        // action.
        launchAction { if (destination is Uri) NavigateWithUri(destination) else Navigate(destination) }
    }
}
