/*
 * Registers the device search screen as a destination with no arguments and adapts the library
 * navigator to the app's own navigator interfaces. Content takes the window size and ad listener
 * from the dependency container and wraps destinationsNavigator in SearchingForDevicesNavigator.
 * It passes all three to SearchingForDevicesScreen. The object also implements
 * app.contract.Destination, so a navigator can open it by its route string.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ads.AdEventListener
import app.searching.SearchingForDevicesScreen
import app.ui3.WindowSize
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Navigation destination for Searching for Devices screen.
 * Base route: "searching_for_devices_screen"
 */
object SearchingForDevicesDestination : DirectionDestinationSpec, app.contract.Destination {
    override val baseRoute = "searching_for_devices_screen"

    override val route = "searching_for_devices_screen"

    override val style: DestinationStyle = DestinationStyle.Default

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument> = listOf()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()
        val windowSize: WindowSize = dependencies.require()
        val adEventListener: AdEventListener = dependencies.require()
        // The ad listener is cast to ads.FullScreenAdDisplayer, so the registered instance must
        // implement it or a ClassCastException is thrown.
        SearchingForDevicesScreen(
            navigator = SearchingForDevicesNavigator(destinationsNavigator),
            windowSize = windowSize,
            fullScreenAdDisplayer = adEventListener as ads.FullScreenAdDisplayer,
        )
    }

    override fun argsFrom(bundle: Bundle?) = Unit
}

/** The searching screen's navigator over the graph's: it opens a destination and goes back. */
class SearchingForDevicesNavigator(
    private val navController: com.ramcosta.composedestinations.navigation.DestinationsNavigator,
) : app.navigator.Navigator, navigator.NavigationController {
    /**
     * Destinations are opened by their route string, so any app.contract.Destination passed here
     * must carry a route registered in the graph.
     */
    override fun navigate(destination: app.contract.Destination) = navController.navigate(destination.route)
    override fun navigateUp() = navController.navigateUp()
    /**
     * navigateBack and close both pop the back stack; navigateBack returns the pop result and
     * close discards it.
     */
    override fun navigateBack() = navController.popBackStack()
    override fun close() { navController.popBackStack() }
}
