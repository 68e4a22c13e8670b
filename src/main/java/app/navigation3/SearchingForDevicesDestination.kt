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

/**
 * Navigation destination for Searching for Devices screen.
 * Base route: "searching_for_devices_screen"
 */
object SearchingForDevicesDestination : DirectionNavDestination {
    override val baseRoute = "searching_for_devices_screen"

    override val route = "searching_for_devices_screen"

    override val style: DestinationStyle = DestinationStyle.Default

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument> = listOf()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // require throws if WindowSize or AdEventListener was not registered in the dependencies
        // built for this destination.
        val dependencies = buildDependencies()
        val windowSize: WindowSize = dependencies.require()
        val adEventListener: AdEventListener = dependencies.require()
        // onResult is always null on this route, so no result callback is passed on.
        SearchingForDevicesScreen(
            navController = destinationsNavigator,
            windowSize = windowSize,
            adEventListener = adEventListener,
            onResult = null,
        )
    }

    /**
     * No arguments, so the bundle is ignored.
     */
    override fun argsFrom(bundle: Bundle?) = Unit
}
