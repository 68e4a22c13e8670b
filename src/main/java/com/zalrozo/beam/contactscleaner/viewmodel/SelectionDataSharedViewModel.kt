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

    /** The picked contacts as the cleanup lists of another generation name them. */
    var selectedContacts: List<Contact> by this::contacts

    /** The cleanup list that picked them. */
    var currentScreen: id.ScreenType? = null
    var sourceScreen: id.ScreenType? by this::currentScreen
    var source: id.ScreenType? by this::currentScreen

    /** The manual cleanup option picked, which its contacts list loads. */
    var selectedAction: util.SelectedAction = util.SelectedAction.None

    /** How many contacts the manual cleanup deletes, and the options it was picked with (the first, a CurrentDuplicatesType, picks where it goes on). */
    var selectedContactCount = 0
    var selectedOption: List<Any?> = emptyList()

    /** The contact groups picked for merging. */
    val selectedContactGroups get() = groups
    var selectedGroups: List<List<Contact>> by this::groups

    /** How many contacts the merge took (those of the picked groups). */
    val contactsCount get() = groups.sumOf { it.size }

}
