/*
 * Registers the available data dialog under a route with one required string path segment.
 * argsFrom rebuilds AvailableDataArgs from the bundle. Content shows the dialog with that string
 * and returns a Boolean result through the back navigator.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.dialog.DefaultConfigProvider
import app.navspec.NavDestination
import app.ui.compose2.showResultDialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Navigation destination for Available Data Dialog.
 * Base route: "available_data_dialog"
 */
object AvailableDataDialogDestination : NavDestination<AvailableDataArgs> {
    override val baseRoute = "available_data_dialog"

    /**
     * data is a path segment, so a route without it does not match this destination.
     */
    override val route = "available_data_dialog/{data}"

    override val style: DestinationStyle = DefaultConfigProvider.instance

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("data") { type = NavType.StringType },
        )

    @Composable
    override fun DestinationScope<AvailableDataArgs>.Content() {
        val args = navArgs
        // The dialog reports a Boolean back to the previous screen through this navigator.
        resultBackNavigator<Boolean>().showResultDialog(
            args.data,
        )
    }

    override fun argsFrom(bundle: Bundle?): AvailableDataArgs {
        // A null bundle and a missing key both end in a RuntimeException.
        val data = bundle?.let { NavType.StringType[it, "data"] }
            ?: throw RuntimeException("'data' argument is mandatory, but was not present!")
        return AvailableDataArgs(data)
    }
}
