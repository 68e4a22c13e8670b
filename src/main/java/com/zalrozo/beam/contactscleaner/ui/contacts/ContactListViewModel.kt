/*
 * Keeps the contact list screen's state and derives its texts, counts and progress from the state
 * held in contactsActionRepository. Merge and duplicate states read grouped results from
 * contactGroups, while manual, raw and incomplete states read the flat contactList. Reload
 * requests go out through refreshChannel, which the fragment drains, and several text getters send
 * one when they meet ResetState. Fields are Compose state holders, so UI reading them recomposes
 * when they change.
 */
package com.zalrozo.beam.contactscleaner.ui.contacts

import actions.ContactActionsCallback
import actions.ContactActionsListener
import analytics.EventLogger
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import app.core.model.AppConfig
import config.DeviceType
import contacts2.ContactsModule
import dispatchers.Dispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import contactlist.LoadContactsLambda
import lists.ListItemListener
import lists.ListSelectionListener
import permission.PermissionCheck
import app.contacts.ContactsActionRepository
import app.contacts.DuplicateContactState
import app.contacts.IncompleteContactState
import app.contacts.ElvaTiaAction
import app.contacts.ManualContactState
import app.contacts.MergeContactState
import app.contacts.VelriTiaAction
import app.contacts.RawContactsAction
import app.contacts.RemoveIncompleteAction
import app.contacts.ResetState
import app.contacts.SyncContacts
import app.json.SupportHolder
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle

class ContactListViewModel(
    val appContactsLibrary: ContactsModule,
    val eventLogger: EventLogger,
    val dispatcher: Dispatcher,
    val contactsActionRepository: ContactsActionRepository,
    val stringResource: SupportHolder,
    val permissionManager: PermissionCheck,
    applicationConfiguration: AppConfig
) : ViewModel(), ListSelectionListener, ListItemListener, ContactActionsListener, ContactActionsCallback {
    /**
     * Fixed at construction; titleFontWeight and textStyle switch on it, giving MOBILE SEMI_BOLD
     * and SUBTITLE_1 and TABLET BOLD and H6.
     */
    val configuration = applicationConfiguration.deviceType

    /**
     * Results for merge and duplicate states; progress and itemCount add up all list sizes, so a
     * contact held in two groups counts twice.
     */
    val contactGroups by lazy { mutableStateMapOf<String, List<ContactModel>>() }

    /**
     * Results for manual, raw and incomplete states, counted by plain size.
     */
    val contactList by lazy { mutableStateListOf<ContactModel>() }

    /**
     * Created with no capacity, so send suspends until the fragment's loop receives. Carries Unit
     * for a reload or NavDirections for navigation.
     */
    val refreshChannel = Channel<Any>()

    val deleteChannel = Channel<Unit>()

    /**
     * Denominator for progress; while it is 0 progress returns 0 rather than dividing by zero.
     */
    val totalCount = mutableIntStateOf(0)

    var isLoading by mutableStateOf(true)


    var isDialogShown by mutableStateOf(false)

    /**
     * Cleared by the fragment on every refreshChannel event.
     */
    var selectedCount by mutableIntStateOf(0)

    var isPermissionDialogShown by mutableStateOf(false)

    /** The group the contact dialog shows; null while none is open. */
    val selectedGroup = mutableStateOf<List<ContactModel>?>(null)

    val isSelectionMode = mutableStateOf(false)

    /**
     * Set to WRITE_CONTACT_URI by checkPermission when write access is missing.
     */
    val pendingAction = mutableStateOf<Uri?>(null)

    val disposable = Mutex()

    val titleFontWeight
        get() = when (configuration) {
            DeviceType.MOBILE -> ButtonStyle.SEMI_BOLD
            DeviceType.TABLET -> ButtonStyle.BOLD
        }

    val textStyle
        get() = when (configuration) {
            DeviceType.MOBILE -> ButtonIcon.SUBTITLE_1
            DeviceType.TABLET -> ButtonIcon.H6
        }

    // Share of the loaded contacts in the total count; 0 while the total is unknown.
    val progress: Float
        get() {
            if (totalCount.intValue != 0) {
                return when (contactsActionRepository.state) {
                    is DuplicateContactState, is MergeContactState -> {
                        // Example: groups of sizes 3 and 2 with a total of 10 give 5 / 10 = 0.5.
                        contactGroups.values.sumOf { it.size }.toFloat() / totalCount.intValue
                    }
                    is ManualContactState, is RawContactsAction, is IncompleteContactState -> {
                        contactList.size.toFloat() / totalCount.intValue
                    }
                    ResetState -> 0f
                }
            }
            return 0f
        }

    val description: String
        get() {
            val resId = when (contactsActionRepository.state) {
                is MergeContactState -> R.string.confirmation_deletion_merge_description
                is ManualContactState -> R.string.confirmation_deletion_description
                is IncompleteContactState -> R.string.confirmation_deletion_incomplete_description
                is DuplicateContactState -> R.string.confirmation_deletion_duplicates_description
                is RawContactsAction -> R.string.confirmation_deletion_description
                is ResetState -> {
                    // Reading the text in ResetState queues a reload and yields an empty String;
                    // emptyDescription and emptyTitle behave the same way.
                    loadContacts()
                    null
                }
            }
            return resId?.let { stringResource.getFormattedString(it) } ?: String()
        }

    val confirmButtonText get() = when(contactsActionRepository.state) {
        // Only the three VelriTiaAction values get the merge text; every other state, ResetState
        // included, gets the deletion text.
        VelriTiaAction.ByName, VelriTiaAction.ByNumber, VelriTiaAction.ByEmail -> stringResource.getString(R.string.confirm_merger)
        else -> stringResource.getString(R.string.confirm_deletion)
    }

    val emptyDescription: String
        get() {
            val resId = when (contactsActionRepository.state) {
                RawContactsAction,
                ElvaTiaAction.All -> R.string.contacts_not_found_description
                ElvaTiaAction.Local -> R.string.no_local_contacts_found_description
                is SyncContacts -> R.string.no_account_contacts_found_description
                VelriTiaAction.ByName,
                VelriTiaAction.ByNumber,
                VelriTiaAction.ByEmail -> R.string.lb_no_merge_contacts_found_description
                DuplicateContactState -> R.string.lb_no_duplicate_contacts_found_description
                RemoveIncompleteAction.NoName,
                RemoveIncompleteAction.NoNumber,
                RemoveIncompleteAction.NoEmail,
                RemoveIncompleteAction.NoDetails -> R.string.lb_no_incomplete_contacts_found_description
                ResetState -> {
                    loadContacts()
                    null
                }
            }
            return resId?.let { stringResource.getFormattedString(it) } ?: String()
        }

    val emptyTitle: String
        get() {
            val resId = when (contactsActionRepository.state) {
                RawContactsAction,
                ElvaTiaAction.All,
                VelriTiaAction.ByName,
                VelriTiaAction.ByNumber,
                VelriTiaAction.ByEmail -> R.string.lb_no_contact_found
                ElvaTiaAction.Local -> R.string.no_local_contacts_found
                DuplicateContactState -> R.string.lb_no_duplicate_contacts_found_title
                is SyncContacts -> R.string.no_account_contacts_found
                RemoveIncompleteAction.NoName,
                RemoveIncompleteAction.NoNumber,
                RemoveIncompleteAction.NoEmail,
                RemoveIncompleteAction.NoDetails -> R.string.lb_no_incomplete_contacts_found_title
                ResetState -> {
                    loadContacts()
                    null
                }
            }
            return resId?.let { stringResource.getFormattedString(it) } ?: String()
        }

    val actionLabel: String
        get() {
            val resId = when (contactsActionRepository.state) {
                ElvaTiaAction.All,
                ElvaTiaAction.Local,
                is SyncContacts -> R.string.lb_cleanup
                VelriTiaAction.ByName,
                VelriTiaAction.ByNumber,
                VelriTiaAction.ByEmail -> R.string.lb_merge
                DuplicateContactState -> R.string.lb_duplicates
                RawContactsAction -> R.string.raw_contacts
                RemoveIncompleteAction.NoName,
                RemoveIncompleteAction.NoNumber,
                RemoveIncompleteAction.NoEmail,
                RemoveIncompleteAction.NoDetails -> R.string.lb_incomplete
                // For ResetState the label is an empty String, and unlike the other text getters
                // no reload is requested.
                ResetState -> {
                    viewModelScope.launch { }
                    null
                }
            }
            return resId?.let { stringResource.getFormattedString(it) } ?: String()
        }

    /**
     * toMap copies the entries, so callers get a plain snapshot that later changes to
     * contactGroups do not touch.
     */
    val listState get() = contactGroups.toMap()

    val itemCount: Int
        get() = when (contactsActionRepository.state) {
            is MergeContactState, is DuplicateContactState -> {
                contactGroups.values.sumOf { it.size }
            }
            is IncompleteContactState, is ManualContactState, is RawContactsAction -> {
                contactList.size
            }
            is ResetState -> {
                0
            }
        }

    fun loadContacts() {
        // Sent from a new coroutine so the caller never suspends; the send itself waits until the
        // fragment's loop takes the event.
        viewModelScope.launch { refreshChannel.send(Unit) }
    }

    fun checkPermission() {
        // Without WRITE_CONTACT, pendingAction is set to the permission deep link. When the
        // permission is already held, the permission dialog flag is set instead.
        if (permissionManager.hasPermission(PermissionType.WRITE_CONTACT).not()) {
            viewModelScope.launch { pendingAction.value = WRITE_CONTACT_URI }
        } else isPermissionDialogShown = true
    }

    companion object {
        // Deep link to the permission screen asking for write access to contacts.
        val WRITE_CONTACT_URI: Uri = Uri.parse(
            "android-app://com.zalrozo.beam.contactscleaner.ui.permission/${PermissionType.WRITE_CONTACT}/${AppType.CONTACTS}"
        )
    }

    init {
        viewModelScope.launch { LoadContactsLambda() }
    }
}
