/*
 * Picks which contact list composable to draw from the current state of the view model's
 * contactsActionRepository, and passes permission results back to the view model. Raw, manual and
 * incomplete contact states show ContactListScreen. Duplicate and merge states show
 * GroupContactsScreen. ResetState and any other state draw nothing. Both screens send navigation
 * up through the fragment's nav controller and send implicit intents through its screenNavigator.
 */
package contactlist

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListFragment
import com.zalrozo.beam.contactscleaner.ui.contacts.groupcontacts.GroupContactsUiEvents
import com.zalrozo.beam.contactscleaner.ui.contacts.groupcontacts.GroupContactsUiState
import com.zalrozo.beam.contactscleaner.ui.contacts.listcontacts.ListContactsUiEvents
import com.zalrozo.beam.contactscleaner.ui.contacts.listcontacts.ListContactsUiState
import app.contacts.DuplicateContactState
import app.contacts.IncompleteContactState
import app.contacts.ManualContactState
import app.contacts.MergeContactState
import app.contacts.RawContactsAction
import app.contacts.ResetState
import groupcontacts.GroupContactsScreen
import listcontacts.ContactListScreen
import navigation.findNavController

internal class ContactListContentLambda(
    private val fragment: ContactListFragment
) {
    @Composable
    fun Content() {
        // The state is read again on each recomposition. Both branches cast
        // fragment.viewModelLazy.value to a state type and an events type. That object must
        // implement the pair for the branch taken, or the cast throws ClassCastException.
        when (ContactListFragment.getViewModel(fragment).contactsActionRepository.state) {
            is RawContactsAction,
            is ManualContactState,
            is IncompleteContactState -> {
                ContactListScreen(
                    state = fragment.viewModelLazy.value as ListContactsUiState,
                    uiEvents = fragment.viewModelLazy.value as ListContactsUiEvents,
                    onNavigateToPermissionApp = { findNavController(fragment).navigateUp() },
                    onImplicitNavigation = fragment.screenNavigator::implicitIntent
                )
            }
            is DuplicateContactState,
            is MergeContactState -> {
                GroupContactsScreen(
                    state = fragment.viewModelLazy.value as GroupContactsUiState,
                    uiEvents = fragment.viewModelLazy.value as GroupContactsUiEvents,
                    onNavigateToPermissionApp = { findNavController(fragment).navigateUp() },
                    onImplicitNavigation = fragment.screenNavigator::implicitIntent
                )
            }
            is ResetState -> {
                // Nothing is shown while the state is reset.
            }
            else -> {
            }
        }
    }

    fun onPermissionResult(requestKey: String, bundle: Bundle) {
        // A missing isPermissionGranted entry reads as false, so checkPermission runs only on an
        // explicit grant.
        if (bundle.getBoolean("isPermissionGranted", false)) {
            ContactListFragment.getViewModel(fragment).checkPermission()
        }
    }
}
