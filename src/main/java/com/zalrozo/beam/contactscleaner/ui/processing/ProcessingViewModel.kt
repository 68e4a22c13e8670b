/*
 * Drives the screen that carries out the chosen contacts action and reports its progress. A
 * matching source event counts an interstitial event for the contacts module and queues
 * processBackgroundTask as the pending action. It then either reports the ad as loading or resets
 * the ad state. The background task branches on the action held in ContactsActionRepository, and
 * each branch writes its progress or completion flag into the UI state. The completion dialog text
 * is fixed once, in the initial state, from the feature read out of SavedStateHandle.
 */
package com.zalrozo.beam.contactscleaner.ui.processing

import app.contacts.ContactsActionRepository
import actions.CleanContactsAction
import actions.DeleteContactsAction
import actions.DeleteRawContactsAction
import actions.MergeContactsAction
import actions.RemoveContactsAction
import actions.RestoreBackupAction
import ad.AdModule
import ad.AdType
import ads.AdRepository
import adstate.LoadState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import categories.CategoryRepositoryImpl
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.brabedor.datatransferapp.filesharing.R
import contacts2.ContactsModule
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.UiEvent
import processing.ProcessingUiState
import app.types.PreferenceStore
import app.json.SupportHolder
import app.toggles.ToggleOption
import app.toggles.ToggleOptions
import calsazo.CalsaZoApi
import contacts.cleanup.ContactCleanupRepository

@HiltViewModel
class ProcessingViewModel @Inject constructor(
    private val appContactsLibrary: ContactsModule,
    val contactsActionRepository: ContactsActionRepository,
    private val adRepository: AdRepository,
    private val stringResource: SupportHolder,
    savedStateHandle: SavedStateHandle,
    val storage: PreferenceStore,
) : BaseAdViewModel<ProcessingUiState, UiEvent>(interstitialWelveVan = adRepository.interstitialStates()) {

    /**
     * Read from the saved-state key "feature". It is null when no argument was supplied, and
     * createInitialState then falls back to the generic success text.
     */
    private val feature: CCFeatures? = savedStateHandle["feature"]

    fun onWorkProgress(progress: Data) {
        // WorkManager progress is a key-value Data map, so the entry can be missing or of another
        // type.
        val value = progress.keyValueMap["work_progress"]
        // Only an Int is accepted; a missing entry or a non-Int value shows as 0%, while a value
        // of 42 shows as 42%.
        val percent = if (value is Int) value else 0
        updateState { copy(progress = percent) }
    }

    fun onSourceEvent(sourceEvents: ToggleOption) {
        when (sourceEvents) {
            is ToggleOptions, CategoryRepositoryImpl.AdMobNativeProvider -> {
                adRepository.countInterstitialEvent(AdModule.CONTACTS)
                // Runs once the interstitial flow has finished
                pendingAction = {
                    viewModelScope.launch { processBackgroundTask() }
                }
                // The ad state is reported only when a contacts interstitial is already ready;
                // otherwise the ad state is reset instead of waiting for an ad.
                if (adRepository.isAdReady(AdModule.CONTACTS, AdType.INTERSTITIAL)) {
                    reportAdState(LoadState.LOAD)
                } else {
                    resetAdState()
                }
            }
            else -> Unit
        }
    }

    /**
     * Suspends until the chosen action finishes. A merge collects the flow returned by velriTia
     * over the duplicate groups and writes each emitted value through toInt as the progress. A
     * delete sets progress to 100 only after the call returns, with no steps in between. If no
     * listed action matches, nothing is updated.
     */
    suspend fun processBackgroundTask() {
        when (contactsActionRepository.state) {
            is MergeContactsAction -> {
                (appContactsLibrary.lazyContactMerger.value as CalsaZoApi)
                    .velriTia(contactsActionRepository.duplicateGroups)
                    .collect { progress -> updateState { copy(progress = progress.toInt()) } }
            }
            is DeleteContactsAction, is RemoveContactsAction, is CleanContactsAction -> {
                (appContactsLibrary.lazyLocalSource.value as ContactCleanupRepository)
                    .deleteContacts(contactsActionRepository.selectedContacts)
                    .also { updateState { copy(progress = 100) } }
            }
            is DeleteRawContactsAction -> {
                (appContactsLibrary.lazyLocalSource.value as ContactCleanupRepository)
                    .deleteRawContacts(contactsActionRepository.selectedContacts)
                    .also { updateState { copy(progress = 100) } }
            }
            is RestoreBackupAction -> {
                // A restore needs no work here, so only the completion flag is set and progress
                // stays at its initial 0.
                updateState { copy(processingCompleted = true) }
            }
            else -> Unit
        }
    }

    override fun createInitialState() = ProcessingUiState(
        completeDialogDescription = when (feature) {
            CCFeatures.MERGE_CONTACT_SCREEN -> {
                // Every merged group keeps one contact
                val totalMerged = contactsActionRepository.duplicateGroups.sumOf { it.size - 1 }
                stringResource.getString(R.string.success_merge_message, totalMerged)
            }
            // The deletion screens all report how many contacts are currently selected in the
            // repository.
            CCFeatures.INCOMPLETE_CONTACT_SCREEN, CCFeatures.MANUAL_CONTACT_SCREEN, CCFeatures.DUPLICATE_CONTACT_SCREEN, CCFeatures.RAW_CONTACTS_SCREEN -> {
                stringResource.getString(R.string.success_deletion_message, contactsActionRepository.selectedContacts.size)
            }
            CCFeatures.BACKUP_AND_RESTORE -> stringResource.getString(R.string.restore_completed)
            null -> stringResource.getString(R.string.success)
        },
        progress = 0,
        processingCompleted = false,
        loading = false,
    )

    /**
     * Shows the loading indicator while an interstitial loads; onAdFailed below clears it.
     */
    override fun onAdLoading() {
        updateState {
            copy(
                loading = true
            )
        }
    }

    override fun onAdFailed() {
        updateState {
            copy(
                loading = false
            )
        }
        // The flag is cleared before the ad state is reset, so the indicator is gone whatever the
        // reset triggers.
        resetAdState()
    }
}
