package app.ui.shared

import app.contacts.ContactsAction
import app.contacts.ContactsActionRepository
import app.contacts.ElvaTiaAction
import app.contacts.IncompleteContactState
import app.contacts.ManualContactState
import app.contacts.MergeContactState
import app.contacts.RemoveIncompleteAction
import app.contacts.VelriTiaAction
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel

// ContactListScreen's names for what ContactListViewModel holds under others.

val ContactListViewModel.deviceType get() = configuration

val ContactListViewModel.filterState get() = contactsActionRepository

val ContactsActionRepository.category get() = state

val ContactListViewModel.strings get() = stringResource

fun ContactListViewModel.title() = actionLabel

fun ContactListViewModel.confirmTitle() = stringResource.getString(R.string.please_confirm)

fun ContactListViewModel.confirmMessage() = description

/** The options of the current action's kind (the merge's, the incomplete lists' or the manual lists'). */
fun ContactListViewModel.filters(): List<ContactsAction> = when (contactsActionRepository.state) {
    is MergeContactState -> listOf(VelriTiaAction.ByName, VelriTiaAction.ByNumber, VelriTiaAction.ByEmail)
    is IncompleteContactState -> listOf(RemoveIncompleteAction.NoName, RemoveIncompleteAction.NoNumber, RemoveIncompleteAction.NoEmail, RemoveIncompleteAction.NoDetails)
    is ManualContactState -> listOf(ElvaTiaAction.All, ElvaTiaAction.Local)
    else -> listOf(contactsActionRepository.state)
}

fun ContactListViewModel.selectedFilter() = contactsActionRepository.state

/** The contact rows' text style and weight. */
fun ContactListViewModel.groupOptions() = textStyle to titleFontWeight

fun ContactListViewModel.contacts() = contactGroups.values.flatten() + contactList

fun ContactListViewModel.selectedContacts() = contacts().filter { it.selected }

val WindowSize.type get() = width
