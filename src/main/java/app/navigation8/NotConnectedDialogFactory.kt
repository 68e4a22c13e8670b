/*
 * Builds a navigation event that opens a popup route for the not-connected error dialog. Its
 * title, description and button label are read from the view model's string resources.
 */
package app.navigation8

import com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM
import com.brabedor.datatransferapp.filesharing.R
import app.dialog4.ErrorDialogs
import app.navigation.Navigate
import app.dialogs.PopupRouteFactory

class NotConnectedDialogFactory(private val viewModel: NetworkInformationVM) : () -> Navigate {

    override fun invoke(): Navigate {
        // The description takes no format arguments. The close label is uppercased with Kotlin's
        // locale-independent uppercase().
        return Navigate(
            PopupRouteFactory(viewModel.stringResource).routeFor(
                ErrorDialogs.createErrorDialog(
                    title = viewModel.stringResource.getString(R.string.error_exclamation),
                    description = viewModel.stringResource.getString(R.string.you_are_not_connected_to_network, *arrayOf<Any>()),
                    actionText = viewModel.stringResource.getString(R.string.close)
                        .uppercase()
                )
            )
        )
    }
}
