package com.zalrozo.beam.contactscleaner.viewmodel

import androidx.lifecycle.ViewModel
import contactsdata.Contact
import state.SelectionState
import state.SortMode

/**
 * Fragments of one activity share this instance, so fields written by one are read by another.
 */
class SelectionDataSharedViewModel : ViewModel() {
    var sortMode: SortMode = SortMode.NONE
    var selectionState: SelectionState = SelectionState.Initial
    var items: List<Contact> = emptyList()
    var groups: List<List<Contact>> = emptyList()
    var selectedIndex: Int = 0
    var pendingPair : Pair<String, List<Contact>>? = null

    /** The contacts picked for deletion; the result dialogs count them. */
    var contacts: List<Contact> = emptyList()
    val deletedContactsCount get() = contacts.size

    /** The contact groups picked for merging. */
    val selectedContactGroups get() = groups

    /** How many contacts the merge took (those of the picked groups). */
    val contactsCount get() = groups.sumOf { it.size }

}
