package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.processing

import androidx.lifecycle.ViewModel
import model.Contact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import library.AppContactsLibrary

class ProcessingIncompleteContactsViewModel(
    private val appContactsLibrary: AppContactsLibrary
) : ViewModel() {
    private val progressState = MutableStateFlow(0f)
    val progress = progressState.asStateFlow()

    /**
     * Suspends until the flow from deleteContacts completes. Each emitted value replaces progress,
     * which starts at 0f.
     */
    suspend fun analyzeContacts(selectedContacts: List<Contact>) {
        appContactsLibrary.contactsRepository.deleteContacts(selectedContacts)
            .collect(
                ProgressCollector(this)
            )
    }

    class ProgressCollector(private val model: ProcessingIncompleteContactsViewModel) :
        FlowCollector<Float> {
        /**
         * StateFlow skips a value equal to the current one, so repeats never reach collectors.
         */
        override suspend fun emit(value: Float) {
            model.progressState.value = value
        }

    }


}
