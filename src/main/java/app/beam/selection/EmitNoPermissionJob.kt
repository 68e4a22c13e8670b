/*
 * Emits one Navigate event to SelectionConfirmationDestination on the view model's event channel
 * and suspends until the emit call returns.
 */
package app.beam.selection

import app.navigation.Navigate
import app.navigation3.SelectionConfirmationDestination
import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel

class EmitNoPermissionJob (
    private val viewModel: ContentSelectionScreenViewModel
    )
{
    suspend fun run() {
        viewModel.eventChannel.emit(
            Navigate(SelectionConfirmationDestination))
        return
    }
}
