/*
 * Reacts to the three view model flows collected in launchWhenResumed, with kind choosing how each
 * emitted value is handled. Kind 0 hands a successful contacts list to the view model, and kind 1
 * stores the contacts count on the fragment and triggers a refresh. Any other kind treats a true
 * ready flag as a request to open the recommended cleanup screen. Values arrive as Any? and are
 * cast, so each kind must be paired with its matching flow or the cast throws.
 */
package app.mainfragment

import app.contacts.ContactsActionRepositoryImpl
import app.contacts.VelriTiaAction
import app.contacts.RemoveIncompleteAction
import app.events.UiEvents
import app.navactions.NavDirectionsAction
import app.result2.ContactsResult
import app.result2.Success
import com.zalrozo.beam.contactscleaner.ui.main.MainFragment
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainFlowCollector(
    private val fragment: MainFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
            val result = value as ContactsResult
            if (result !is Success<*>) return

            // Contacts are pushed only while isReady is false, so results that arrive after
            // readiness are ignored.
            if (!fragment.contactsViewModel.isReady.value) {
                @Suppress("UNCHECKED_CAST")
                fragment.contactsViewModel.setContacts(result.data as List<Nothing>)
            }
        }
            1 -> {
            // This value gates kinds 2 to 5 of MainActionLambda.
            fragment.selectedIndex = (value as Number).toInt()
            fragment.scope.launch {
                withContext(Dispatchers.Main) {
                    fragment.counter.update(fragment.selectedIndex)
                }
            }
            fragment.contactsViewModel.refresh()
            MainFragment.fetchContactsIfPermitted(fragment)
        }
            else -> {
            val shouldNavigate = value as Boolean

            if (!shouldNavigate) return

            val model = fragment.mainViewModel
            val state = model.currentState
            if (state.showHomeUiContent) return

            // Ordinals of the view model's navigation type
            when (model.ccNavigationType.ordinal) {
                1 -> {
                    (model.contactsActionRepository as ContactsActionRepositoryImpl).selectedAction = VelriTiaAction
                    NavigationMediaActionMapper.toNavDirections(CCFeatures.MERGE_CONTACT_SCREEN)
                }

                2 -> {
                    (model.contactsActionRepository as ContactsActionRepositoryImpl).selectedAction =
                        RemoveIncompleteAction
                    NavigationMediaActionMapper.toNavDirections(CCFeatures.INCOMPLETE_CONTACT_SCREEN)
                }

                else -> null
            }?.let { motionDirections ->
                model.launchAction(NavDirectionsAction(motionDirections, 1))
            }

            // Runs even when the ordinal matched no screen, so the ready signal is marked handled
            // either way.
            model.updateState(UiEvents.NAVIGATION_HANDLED)
        }
        }
    }
}
