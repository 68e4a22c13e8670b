/*
 * Acts on UI events for the backups list fragment. Navigate and NavigateWithUri move through the
 * fragment's NavController and then report to the view model through onNavigated, CloseEvent pops
 * back up, and other events are ignored.
 */
package app.ui.restore

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupsListFragment
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.NavigateWithUri
import app.navigation.UiEvent

// Class: HandleBackupUiEvent
class HandleBackupUiEvent(
    private val fragment: ShowBackupsListFragment
) : suspend (UiEvent) -> Unit {
    override suspend fun invoke(event: UiEvent) {
        when (event) {
            is Navigate -> {
                // Navigate's destination must be NavDirections, or this cast throws.
                fragment.findNavController().navigate(event.destination as NavDirections)
                fragment.viewModel.onNavigated()
            }

            is NavigateWithUri -> {
                fragment.findNavController().navigate(event.uri)
                fragment.viewModel.onNavigated()
            }

            is CloseEvent -> {
                // Unlike the other branches, closing does not call onNavigated.
                fragment.findNavController().navigateUp()
            }

            else -> {}
        }
    }
}
