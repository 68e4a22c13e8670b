/*
 * Holds the progress of deleting selected contacts as a StateFlow that starts at 0f.
 * analyzeContacts calls the contacts library's cleanup repository and, once deletion returns,
 * writes 100f through ProgressCollector.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.processing

import androidx.lifecycle.ViewModel
import contacts.Contact
import contacts.cleanup.ContactCleanupRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import library.AppContactsLibrary

class ProcessingIncompleteContactsViewModel(
    private val appContactsLibrary: AppContactsLibrary
) : ViewModel() {
    /**
     * Private and mutable here; outside code sees only the read-only progress view.
     */
    private val progressState = MutableStateFlow(0f)
    val progress = progressState.asStateFlow()

    /**
     * Suspends until the library's local source has deleted the contacts; then progress, which
     * starts at 0f, shows them done (100).
     */
    suspend fun analyzeContacts(selectedContacts: List<Contact>) {
        (appContactsLibrary.lazyLocalSource.value as ContactCleanupRepository).deleteContacts(selectedContacts)
            .also { ProgressCollector(this).emit(100f) }
    }

    /**
     * A nested class can write the outer class's private progressState, so this collector is the
     * only writer shown.
     */
    class ProgressCollector(private val model: ProcessingIncompleteContactsViewModel) :
        FlowCollector<Float> {
        override suspend fun emit(value: Float) {
            // StateFlow ignores equal values, so emitting 100f twice notifies collectors once.
            model.progressState.value = value
        }

    }


}
