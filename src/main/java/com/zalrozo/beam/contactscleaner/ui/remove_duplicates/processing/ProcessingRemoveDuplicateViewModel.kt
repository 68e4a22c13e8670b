package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.processing

import androidx.lifecycle.ViewModel
import contactmodel.Contact
import contactslib.AppContactsLibrary
import contacts.cleanup.ContactCleanupRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProcessingRemoveDuplicateViewModel(
    private val appContactsLibrary: AppContactsLibrary,
) : ViewModel() {

    private val _progressState: MutableStateFlow<Float> = MutableStateFlow(0f)
    val progressStateFlow: StateFlow<Float> = _progressState.asStateFlow()

    /**
     * Suspends until the library's local source has deleted the contacts, then shows the progress
     * as done (100), as the built processing screen does.
     */
    suspend fun processDuplicates(contacts: List<Contact>) {
        (appContactsLibrary.lazyLocalSource.value as ContactCleanupRepository).deleteContacts(contacts)
            .also { _progressState.value = 100f }
    }
}
