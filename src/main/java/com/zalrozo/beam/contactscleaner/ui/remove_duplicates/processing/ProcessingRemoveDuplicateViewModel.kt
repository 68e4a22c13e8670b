package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.processing

import androidx.lifecycle.ViewModel
import contactmodel.Contact
import contactslib.AppContactsLibrary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProcessingRemoveDuplicateViewModel(
    private val appContactsLibrary: AppContactsLibrary,
) : ViewModel() {

    private val _progressState: MutableStateFlow<Float> = MutableStateFlow(0f)
    val progressStateFlow: StateFlow<Float> = _progressState.asStateFlow()

    /**
     * Suspends until the write flow completes; each emission replaces the progress value, and
     * cancelling the caller stops collection.
     */
    suspend fun processDuplicates(contacts: List<Contact>) {
        appContactsLibrary.dataSource.value.startWriteContacts(contacts)
            .collect { progress -> _progressState.value = progress }
    }
}
