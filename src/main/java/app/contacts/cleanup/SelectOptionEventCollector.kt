/*
 * Receives values from the fragment's view model flows and turns them into navigation or
 * interstitial ad calls. One class serves both flows, and the constructor's kind picks how each
 * value is read. Events are cast to UiEvent and handled through the fragment's NavController. Load
 * states are cast to LoadState and forwarded to the fragment's fullScreenAdDisplayer for the
 * CONTACTS module.
 */
package app.contacts.cleanup

import ad.AdModule
import welvevan.AdManager
import androidx.navigation.NavDirections
import ads.AdFormat
import com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.NavigateWithUri
import app.navigation.UiEvent
import kotlinx.coroutines.flow.FlowCollector
import loading.LoadState
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

class SelectOptionEventCollector(
    private val fragment: SelectOptionRemoveIncompleteFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    // Kind 0 handles navigation events, any other kind handles full screen ad states.
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a UiEvent throws ClassCastException. A UiEvent matching none
                // of the three branches is ignored.
                val event = value as UiEvent
                if (event is Navigate) {
                    // The destination must be a NavDirections, such as
                    // ActionMainFragmentToAnalyzingFragment; otherwise the cast throws.
                    findNavController(fragment).navigate((event.destination as NavDirections))
                } else if (event is NavigateWithUri) {
                    findNavController(fragment).navigate(event.uri)
                } else if (event == CloseEvent) {
                    findNavController(fragment).navigateUp()
                }
            }

            else -> {
                // Only LOAD and DISPLAY cause a call. Every other state is ignored.
                val state = value as LoadState
                when (state) {
                    // Both branches require fullScreenAdDisplayer to be an AdManager and the
                    // fragment to be attached, since requireActivity throws otherwise.
                    LoadState.LOAD -> {
                        (fragment.fullScreenAdDisplayer as AdManager).loadFullScreenAd(
                            fragment.requireActivity(),
                            AdModule.CONTACTS,
                            AdFormat.INTERSTITIAL_AD
                        )
                    }

                    LoadState.DISPLAY -> {
                        (fragment.fullScreenAdDisplayer as AdManager).showFullScreenAd(
                            fragment.requireActivity(),
                            AdModule.CONTACTS,
                            AdFormat.INTERSTITIAL_AD
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
