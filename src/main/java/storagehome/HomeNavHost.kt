package storagehome

import adevents.AdEventListener
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import app.home2.HomeNavigationType
import app.navigation6.ConsentScreenDestination
import app.navigation6.CustomDialogDestination
import app.navigation6.HomeDestination
import app.navigation6.MediaGroupDestination
import app.navigation6.MediaInformationDialogDestination
import app.navigation6.MediaListScreenDestination
import app.navigation6.NavDestination
import app.navigation6.PermissionScreenDestination
import app.navigation6.PopupScreenDestination
import app.ui3.WindowSize
import com.ramcosta.composedestinations.spec.DestinationStyle
import navigation.NavContentScopeImpl
import permissionscreen.PermissionRequestApi

/**
 * The storage cleaner's navigation host: the destinations of its graph (app.navigation5.NavGraphs)
 * that are in the build, each composed in a scope holding its back stack entry and what its screen
 * takes (the permission screen provider, the ad listener, the window size); a dialog destination
 * is shown as a dialog. It opens on the consent screen, the module's first screen while its
 * first-time usage flag ([hasStoragePermission], as StorageActivity hands it in) is set, else on
 * the home screen with [startDestination] as its navigation type. The graph's other destinations
 * join the list as they come into the build.
 */
@Composable
fun HomeNavHost(
    permissionRequestApi: PermissionRequestApi,
    adEventListener: AdEventListener,
    navController: NavHostController,
    screenMetrics: WindowSize,
    hasStoragePermission: Boolean,
    startDestination: HomeNavigationType,
) {
    val destinations = listOf<NavDestination>(
        ConsentScreenDestination,
        HomeDestination,
        PopupScreenDestination,
        PermissionScreenDestination,
        MediaListScreenDestination,
        MediaGroupDestination,
        CustomDialogDestination,
        MediaInformationDialogDestination,
    )
    val start = if (hasStoragePermission) ConsentScreenDestination.route
    else "home_screen?navigationType=" + startDestination.name
    NavHost(navController = navController, startDestination = start) {
        destinations.forEach { destination ->
            val content: @Composable (androidx.navigation.NavBackStackEntry) -> Unit = { entry ->
                val scope = NavContentScopeImpl(
                    destination, entry, navController, destination.argsFrom(entry.arguments),
                    mapOf(
                        PermissionRequestApi::class to permissionRequestApi,
                        AdEventListener::class to adEventListener,
                        WindowSize::class to screenMetrics,
                    ),
                )
                with(destination) { scope.apply() }
            }
            if (destination.style is DestinationStyle.Dialog) {
                dialog(destination.route, destination.arguments) { content(it) }
            } else {
                composable(destination.route, destination.arguments) { content(it) }
            }
        }
    }
}
