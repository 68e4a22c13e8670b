/*
 * Tracks which full-duplicate contact groups the user has picked. Groups come from the contacts
 * library's flow, collected on the view model scope with the upstream work on the given
 * dispatcher. Each new emission clears the picks, and each pick or reset recomputes the count and
 * select-all summary that the UI reads from the exposed flows.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.contacts

import analytics.EventLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contactmodel.Contact
import contactslib.AppContactsLibrary
import duplicatesstate.DuplicatesState
import duplicatesui.SelectionSummary
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RemoveFullDuplicatesViewModel(
    private val eventLogger: EventLogger,
    private val appContactsLibrary: AppContactsLibrary,
    ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val _pendingState: MutableStateFlow<DuplicatesState> = MutableStateFlow(DuplicatesState.Initial)
    val pendingStateFlow: StateFlow<DuplicatesState> = _pendingState.asStateFlow()

    private val _summaryState: MutableStateFlow<SelectionSummary> = MutableStateFlow(SelectionSummary(0, false))

    val summaryStateFlow: StateFlow<SelectionSummary> = _summaryState.asStateFlow()

    /**
     * Latest groups from the library, keyed by a string id and replaced on each emission.
     */
    private var duplicateGroups: Map<String, List<Contact>> = emptyMap()
    val selectedItems = mutableMapOf<String, List<Contact>>()

    init {
        viewModelScope.launch {
            // collectLatest drops the handling of an older emission when a newer one arrives, and
            // flowOn moves only the upstream onto ioDispatcher.
            appContactsLibrary.getFullDuplicateContacts().flowOn(ioDispatcher).collectLatest { groups ->
                duplicateGroups = groups
                // Old picks are dropped so the count never includes groups that are no longer
                // present.
                selectedItems.clear()
                updateSummary()
            }
        }
    }

    fun updateSummary() {
        // isSelectAll compares counts only, so with no groups and no picks, 0 == 0 gives true.
        _summaryState.update { summary ->
            summary.copy(
                selectedCount = selectedItems.size,
                isSelectAll = selectedItems.size == duplicateGroups.size
            )
        }
    }

    /** A group picked on the list, with its contacts as picked. */
    fun addSelectedContact(group: Pair<String, List<Contact>>) {
        // The map is keyed by group id, so picking the same group again replaces its contacts and
        // leaves the count unchanged.
        selectedItems[group.first] = group.second
        updateSummary()
    }

    fun logEvent(name: String, parameters: Map<String, String>) = eventLogger.logEvent(name, parameters)
}
