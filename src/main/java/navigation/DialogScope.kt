package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * The scope of a dialog destination of the library's form (the network choice's data and
 * activation code dialogs, app.navspec.NavDestination) hosted in the share transfer's NavHost: its
 * arguments from its back stack entry, and the entry and controller its result goes back through.
 */
class DialogScope<T>(
    override val destination: DestinationSpec<T>,
    override val navBackStackEntry: NavBackStackEntry,
    override val navController: NavController,
) : DestinationScope<T> {
    override val navArgs: T get() = destination.argsFrom(navBackStackEntry.arguments)

    override val destinationsNavigator: DestinationsNavigator get() = DestinationsNavigators.of(navController, navBackStackEntry)

    @Composable
    override fun buildDependencies(): DestinationDependenciesContainer = remember { DestinationsNavigators.dependenciesOf(this) }
}
