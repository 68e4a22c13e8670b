package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.processing

import androidx.lifecycle.ViewModel
import dq.Contact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import rp.AppContactsLibrary
import contacts.cleanup.ContactCleanupRepository
import w00.CleanerDebugLog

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
     * Suspends until the library's local source has deleted the contacts; then the progress shows
     * them done (100).
     */
    suspend fun deleteContacts(contactList: List<Contact>) {
        (appContactsLibrary.lazyLocalSource.value as ContactCleanupRepository).deleteContacts(contactList).also {
            val value = 100f
            CleanerDebugLog.a.a("deleteContacts $value")
            _progressState.value = value
        }
    }
}
