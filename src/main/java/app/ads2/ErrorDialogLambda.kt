/*
 * On each call, builds a navigation action to an error dialog whose title, message and button text
 * come from the speed-test view model's string resources.
 */
package app.ads2

import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import com.brabedor.datatransferapp.filesharing.R
import app.dialog4.ErrorDialogs
import app.navigation.Navigate
import app.ui.screens4.ScreenDestination

class ErrorDialogLambda(
    private val vm: SpeedTestVM
) : Function0<Any> {

    override fun invoke(): Any {
        // Strings are fetched at invoke time; the empty spread array passes no format arguments.
        val destination = ScreenDestination.route(
            ErrorDialogs.create(
                vm.stringResource.getString(R.string.error),
                vm.stringResource.getString(R.string.something_went_wrong, *emptyArray<Any>()),
                vm.stringResource.getString(R.string.close)
            )
        )
        return Navigate(destination)
    }
}
