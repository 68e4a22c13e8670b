/*
 * Receives values from a SelectionOptionVelriTiaFragment's flows and turns them into navigation or
 * ad calls. Kind 0, built by ObserveNavigationEvents, expects UiEvent values and drives the
 * fragment's nav controller. Any other kind, as ObserveAdDisplayEvents builds with 1, expects
 * LoadState values and loads or shows a contacts interstitial through the fragment's
 * fullScreenAdDisplayer.
 */
package app.velritia

import adcore.AdFormat
import ad.AdModule
import adstate.LoadState
import androidx.navigation.NavDirections
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.NavigateWithUri
import app.navigation.UiEvent
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.SelectionOptionVelriTiaFragment
import kotlinx.coroutines.flow.FlowCollector
class FragmentEventCollector(
    private val fragment: SelectionOptionVelriTiaFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    // kind 0 handles navigation events, any other kind handles ad load/display states
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the value is null or not a UiEvent.
                val event = value as UiEvent
                if (event is Navigate) {
                    // The destination must be NavDirections, or this cast throws.
                    findNavController(fragment).navigate(event.destination as NavDirections)
                } else if (event is NavigateWithUri) {
                    findNavController(fragment).navigate(event.uri)
                } else if (event == CloseEvent) {
                    findNavController(fragment).popBackStack()
                }
            }

            else -> {
                // A value that is null or not a LoadState throws here.
                val state = value as LoadState
                when (state) {
                    // LOAD only prepares the ad and DISPLAY shows it; requireActivity throws if
                    // the fragment is detached.
                    LoadState.LOAD -> {
                        fragment.fullScreenAdDisplayer.loadFullScreenAd(
                            fragment.requireActivity(),
                            AdModule.CONTACTS,
                            AdFormat.INTERSTITIAL_AD
                        )
                    }

                    LoadState.DISPLAY -> {
                        fragment.fullScreenAdDisplayer.showFullScreenAd(
                            fragment.requireActivity(),
                            AdModule.CONTACTS,
                            AdFormat.INTERSTITIAL_AD
                        )
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
