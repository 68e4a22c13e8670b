/*
 * Runs a merge over the given contact groups and exposes its progress as a StateFlow that starts
 * at 0. velriTia collects the Float flow returned by the library's merger, and each emitted value
 * overwrites the state.
 */
package com.zalrozo.beam.contactscleaner.ui.merge_contacts.processing

import androidx.lifecycle.ViewModel
import appcontacts.AppContactsLibrary
import calsazo.CalsaZoApi
import contacts.Contact
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProcessingMergeViewModel(private val appContactsLibrary: AppContactsLibrary) : ViewModel() {

    private val progress: MutableStateFlow<Float> = MutableStateFlow(0f)
    val progressFlow = progress.asStateFlow()

    suspend fun velriTia(selectedGroups: List<List<Contact>>) {

        val flow = (appContactsLibrary.lazyContactMerger.value as CalsaZoApi).velriTia(selectedGroups)

        flow.collect(ProgressCollector())
    }

    private inner class ProgressCollector : FlowCollector<Float> {

        override suspend fun emit(value: Float) {
            // Only the latest value is kept, so a collector that falls behind skips intermediate
            // values.
            progress.value = value
        }
    }
}
