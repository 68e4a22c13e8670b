/*
 * Drives the contacts backup-and-restore menu: it builds an initial UI state holding a create
 * entry and a restore entry, then changes that state only through the base class's updateState. On
 * construction it counts an interstitial event for the contacts ad module and starts a
 * BackupCountLambda coroutine. requestBackup stores a pending action and then either asks the base
 * class to display an interstitial or resets the ad state, while the onAd callbacks from the base
 * class toggle the loading flag. showDialog maps a BackupDialogType to a one-button dialog
 * configuration and pushes it into state.
 */
package com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu

import ad.AdModule
import ad.AdType
import analytics.EventLogger
import androidx.lifecycle.viewModelScope
import app.backuprestore.BackupActionLambda
import app.backuprestore.BackupAndRestoreUiState
import app.backuprestore.BackupCountLambda
import app.backuprestore.BackupDialogType
import app.backuprestore.BackupItemsProvider
import app.backuprestore.BackupScreenContract
import app.backuprestore.ShowDialogUpdater
import app.backuprestore.StringResourceHolder
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dialogs2.ButtonStyle
import app.menu.items.CreateItem
import app.menu.items.RestoreItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import contacts2.ContactsModule
import loading.LoadState
import app.navigation.UiEvent
import repository.AdRepository

@HiltViewModel
class BackupAndRestoreViewModel @Inject constructor(
    val appContactsLibrary: ContactsModule,
    private val eventLogger: EventLogger,
    val adRepository: AdRepository,
    private val backupAndRestoreItemsProvider: BackupItemsProvider,
    private val dialogProvider: StringResourceHolder
) : BaseAdViewModel<BackupAndRestoreUiState, UiEvent>(
    interstitialWelveVan = adRepository.interstitialStates()
), BackupScreenContract {


    /**
     * Runs once per view model instance; the launched coroutine lives in viewModelScope and is
     * cancelled when the view model is cleared.
     */
    init {
        adRepository.countInterstitialEvent(AdModule.CONTACTS)
        viewModelScope.launch { BackupCountLambda(this@BackupAndRestoreViewModel)() }
    }



    fun showDialog(dialogType: BackupDialogType) {
        // Both dialog kinds share one shape: the same BackupActionLambda serves as dismiss request
        // and primary button action, so closing the dialog and pressing the button are handled
        // alike; only the selector, icon and strings differ.
        val dialog = when (dialogType) {
            BackupDialogType.NO_CONTACTS -> {
                val onDismiss = BackupActionLambda(this, 1)
                val strings = dialogProvider.stringResource
                val title = strings.getFormattedString(R.string.lb_no_contact_found)
                val message = strings.getString(R.string.not_contacts_found_description)
                val action = Action(strings.getString(R.string.lb_go_back), ButtonStyle.FILLED, onDismiss)

                DialogConfiguration.SimpleDialog(
                    title, R.drawable.ic_warning_red, description = message, dismissRequest = onDismiss, primaryAction = action
                )
            }
            BackupDialogType.COMPLETED -> {
                val onDismiss = BackupActionLambda(this, 2)
                val strings = dialogProvider.stringResource
                val title = strings.getFormattedString(R.string.lb_success)
                val message = strings.getString(R.string.backup_completed)
                val action = Action(strings.getString(R.string.common_continue), ButtonStyle.FILLED, onDismiss)

                DialogConfiguration.SimpleDialog(
                    title, R.drawable.ic_check_with_circle, description = message, dismissRequest = onDismiss, primaryAction = action
                )
            }
        }

        updateState(ShowDialogUpdater(dialog))
    }


    override fun createInitialState(): BackupAndRestoreUiState {
        val strings = backupAndRestoreItemsProvider.stringResource
        // Items are listed create first, restore second, which fixes the order they are shown in.
        return BackupAndRestoreUiState(
            false,
            false,
            false,
            0,
            arrayListOf(
                CreateItem(strings.getFormattedString(R.string.create_backup)),
                RestoreItem(strings.getString(R.string.restore_backup))
            ),
            null
        )
    }

    override fun onAdLoading() {
        updateState { copy(loading = true) }
    }

    override fun onAdDisplayed() {
        updateState { copy(loading = false) }
        resetAdState()
    }

    override fun onAdSubscribed() {
        // Preloads only when an interstitial is available for the contacts module; otherwise
        // nothing is emitted.
        if (adRepository.isAdAvailable(AdModule.CONTACTS, AdType.INTERSTITIAL)) {
            emitAdState(LoadState.LOAD)
        }
    }

    fun requestBackup() {
        // Set before the availability check so the pending action is in place whichever branch
        // runs.
        pendingAction = BackupActionLambda(this, 0)

        if (adRepository.isAdAvailable(AdModule.CONTACTS, AdType.INTERSTITIAL)) {
            emitAdState(LoadState.DISPLAY)
        } else {
            resetAdState()
        }
    }

}
