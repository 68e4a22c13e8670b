package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.processing

import androidx.lifecycle.ViewModel
import dq.Contact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import rp.AppContactsLibrary
import w00.a_2

/**
 * Relays progress from the contacts repository's delete flow to the screen.
 */
class ProcessingElvaTiaViewModel(
    private val appContactsLibrary: AppContactsLibrary
) : ViewModel() {
    // internal mutable type

    private val _progressState = MutableStateFlow(0f)

    // expose as immutable StateFlow
    val progress: StateFlow<Float> = _progressState.asStateFlow()

    /**
     * Suspends until the delete flow completes. Each emitted value replaces the current progress,
     * and cancelling the caller stops the collection.
     */
    suspend fun deleteContacts(contactList: List<Contact>) {
        appContactsLibrary.contactsRepository.value.delete(contactList).collect { value ->
            a_2.a.a("deleteContacts $value")
            _progressState.value = value
        }
    }
}
