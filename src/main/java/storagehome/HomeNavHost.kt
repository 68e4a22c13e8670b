package storagehome

import adevents.AdEventListener
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation6.JalneRoPreviewDestination
import app.navigation6.MediaListPreviewDestination
import app.navigation6.SpecificMediaGroupDestination
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import kotlin.reflect.KClass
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
        SpecificMediaGroupDestination,
        JalneRoPreviewDestination,
        MediaListPreviewDestination,
    )
    val start = if (hasStoragePermission) ConsentScreenDestination.route
    else "home_screen?navigationType=" + startDestination.name
    NavHost(navController = navController, startDestination = start) {
        destinations.forEach { destination ->
            val content: @Composable (androidx.navigation.NavBackStackEntry) -> Unit = { entry ->
                // The previews and the group's own screen show the media of the screen that opens
                // them: its view model, the activity's.
                val screenModel: Map<KClass<*>, Any> = when (destination) {
                    SpecificMediaGroupDestination, JalneRoPreviewDestination -> (LocalContext.current as ComponentActivity).let {
                        mapOf(JalneRoVM::class to viewModel<JalneRoVM>(it, factory = it.defaultViewModelProviderFactory))
                    }
                    MediaListPreviewDestination -> (LocalContext.current as ComponentActivity).let {
                        mapOf(MediaListVM::class to viewModel<MediaListVM>(it, factory = it.defaultViewModelProviderFactory))
                    }
                    else -> emptyMap()
                }
                val scope = NavContentScopeImpl(
                    destination, entry, navController, destination.argsFrom(entry.arguments),
                    mapOf(
                        PermissionRequestApi::class to permissionRequestApi,
                        AdEventListener::class to adEventListener,
                        WindowSize::class to screenMetrics,
                    ) + screenModel,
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
