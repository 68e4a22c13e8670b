/*
 * Maps a UiEvent to a fragment action. Both navigation events go through the fragment's navigation
 * controller and then report the navigation as handled to the main view model. A close event
 * finishes the host activity, and every other event is ignored.
 */
package app.mainfragment

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.NavigateWithUri
import app.navigation.UiEvent
import com.zalrozo.beam.contactscleaner.ui.main.MainFragment

public class UiEventHandler(
    private val fragment: MainFragment,
) {

    public suspend fun handle(
        event: UiEvent,
    ) {
        when (event) {
            is Navigate -> {
                // The destination must be a NavDirections; any other type makes the cast throw
                // before onNavigationHandled is called.
                fragment.findNavController().navigate(event.destination as NavDirections)
                fragment.mainViewModel.onNavigationHandled()
            }
            is NavigateWithUri -> {
                fragment.findNavController().navigate(event.uri)
                fragment.mainViewModel.onNavigationHandled()
            }
            CloseEvent -> {
                fragment.requireActivity().finish()
            }
            else -> {
            }
        }
    }
}
