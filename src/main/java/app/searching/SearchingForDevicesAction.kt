/*
 * Turns a chosen option index into a navigation result for the searching screen's view model.
 */
package app.searching

import app.navigation.Navigate
import app.navigation3.CustomDialog
import com.zalrozo.beam.share.presentation.components.dialogs.CustomDialogData
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import com.brabedor.datatransferapp.filesharing.R

class SearchingForDevicesAction(
    private val viewModel: SearchingForDevicesVM,
    private val index: Int,
) : () -> Any {
    /**
     * Index 0 asks the view model to navigate with LocalShareRouteProvider and returns Unit. Any
     * other index, negatives included, only builds and returns a Navigate to an error dialog, and
     * the caller decides whether to dispatch it.
     */
    override fun invoke(): Any = when ( index ) {
        0 -> {
            viewModel.navigate( LocalShareRouteProvider )
            Unit
        }
        else -> Navigate(
            CustomDialog.createRoute(
                CustomDialogData(
                    title = viewModel.stringProvider.getString( R.string.error ),
                    description = viewModel.stringProvider.getFormattedString( R.string.user_not_connected_to_network ),
                    positiveButton = viewModel.stringProvider.getString( R.string.close )
                )
            )
        )
    }
}
