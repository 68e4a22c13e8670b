/*
 * Registers the selection confirmation screen as a destination with no arguments. Content fetches
 * the file share handler, ad listener and window size from the dependency container. It passes
 * them, with destinationsNavigator and a null customer, to SelectionConfirmationScreen. The object
 * also implements Destination, so app code can navigate to it by route.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ads.AdEventListener
import app.contract.Destination
import app.share2.FileShareHandler
import app.ui.screens.SelectionConfirmationScreen
import app.ui3.WindowSize
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Navigation destination for Selection Confirmation screen.
 * Base route: "selection_confirmation_screen"
 */
object SelectionConfirmationDestination : DirectionDestinationSpec, Destination {
    override val baseRoute = "selection_confirmation_screen"

    /**
     * The route equals baseRoute because there are no argument placeholders.
     */
    override val route = "selection_confirmation_screen"

    override val style: DestinationStyle = DestinationStyle.Default

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument> = listOf()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()
        // Each require call throws if the host did not register an instance of that type.
        val fileShareHandler: FileShareHandler = dependencies.require()
        val adEventListener: AdEventListener = dependencies.require()
        val windowSize: WindowSize = dependencies.require()
        SelectionConfirmationScreen(
            fileShareHandler = fileShareHandler,
            navController = destinationsNavigator,
            adEventListener = adEventListener,
            customer = null,
            windowSize = windowSize,
        )
    }

    /**
     * This returns Unit because the route declares no arguments.
     */
    override fun argsFrom(bundle: Bundle?) = Unit
}
