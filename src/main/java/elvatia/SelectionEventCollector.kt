/*
 * Handles values from a flow in one of two ways chosen by type. Type 0 turns UiEvent values into
 * navigation on the fragment's NavController. Any other type turns LoadState values into showing
 * or loading an interstitial ad for the contacts module. A value of the wrong class throws
 * ClassCastException.
 */
package elvatia

import ad.AdModule
import adevents.AdFormat
import kotlinx.coroutines.flow.FlowCollector
import welvevan.AdManager
import androidx.navigation.NavDirections as l0_2
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.NavigateWithUri
import app.navigation.UiEvent
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment
import te.LoadState
class SelectionEventCollector(
    private val fragment: SelectionOptionElvaTiaFragment,
    private val type: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // Navigate requires a destination that is a NavDirections, or the cast throws.
                // NavigateWithUri navigates by deep-link uri, and other events are ignored.
                when (val event = value as UiEvent) {
                    is Navigate -> findNavController(fragment).navigate(event.destination as l0_2)
                    is NavigateWithUri -> findNavController(fragment).navigate(event.uri)
                    // CloseEvent is matched by equality and pops the current destination off the
                    // back stack.
                    CloseEvent -> findNavController(fragment).popBackStack()
                    else -> {}
                }
            }
            else -> {
                when (value as LoadState) {
                    // requireActivity throws if the fragment is detached, and the displayer must
                    // be an AdManager. Load states other than DISPLAY and LOAD do nothing.
                    LoadState.DISPLAY -> (fragment.fullScreenAdDisplayer as AdManager).showFullScreenAd(
                        fragment.requireActivity(),
                        AdModule.CONTACTS,
                        AdFormat.INTERSTITIAL_AD
                    )

                    LoadState.LOAD -> (fragment.fullScreenAdDisplayer as AdManager).loadFullScreenAd(
                        fragment.requireActivity(),
                        AdModule.CONTACTS,
                        AdFormat.INTERSTITIAL_AD
                    )

                    else -> {}
                }
            }
        }
    }
}
