// Members written for ScreenComposables.kt that do not compile yet: they name the clone module's
// navigation graphs (app.nav.NavGraphs), whose destinations are not all in the build. Each goes into
// the object in ScreenComposables.kt once it compiles; until then this file stays in
// not-in-build.txt.
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import ads.AdEventListener
import app.contract.AnimationData
import app.contract.NavGraphSpec
import app.contract.Session
import app.nav.NavGraphs
import app.ui3.WindowSize
import com.ramcosta.composedestinations.spec.DestinationStyle
import kotlin.reflect.KClass
import navigation.NavContentScopeImpl
import permissionapi.PermissionRequestApi

object ScreenComposablesPending {
    /**
     * The clone module's navigation host: the root graph (NavGraphs.root) with the graphs nested in
     * it, each destination shown as its style says (a dialog or a screen) and its content composed
     * in its NavContentScope, which gives it the window size, the ad event listener and the
     * permission API; the destinations of the capability selection graph also get the graph's
     * SenderDashboardViewModel, scoped to that graph's back stack entry. [showBottomBar] is as the
     * activity gives it. With [start], each graph on the way to that destination starts at it (the
     * clone transfer's activity enters the graphs at its start route's destination).
     */
    @Composable
    fun PrimaryNavHost(
        modifier: Modifier,
        navController: NavHostController,
        adEventListener: AdEventListener,
        windowSize: WindowSize,
        permissionRequestApi: PermissionRequestApi,
        showBottomBar: Boolean,
        start: Session? = null,
    ) {
        val root = NavGraphs.root
        NavHost(navController, startDestination = startRoute(root, start), modifier = modifier, route = root.a()) {
            addDestinations(root, start) { destination, entry ->
                val provided = mutableMapOf<KClass<*>, Any>(
                    WindowSize::class to windowSize,
                    AdEventListener::class to adEventListener,
                    PermissionRequestApi::class to permissionRequestApi,
                )
                if (destination in NavGraphs.capabilitySelectionGraph.destinations) {
                    val graphEntry = remember(entry) { navController.getBackStackEntry(NavGraphs.capabilitySelectionGraph.route) }
                    provided[SenderDashboardViewModel::class] = viewModel<SenderDashboardViewModel>(
                        graphEntry, factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory
                    )
                }
                val scope = NavContentScopeImpl(destination, entry, navController, destination.parse(entry.arguments), provided)
                with(destination) { scope.apply() }
            }
        }
    }

    /** The route that a graph's start names: a destination's route or a nested graph's. */
    private fun startRoute(start: AnimationData): String = if (start is NavGraphSpec) start.a() else (start as Session).route

    /**
     * [graph]'s start route: [start] when it is one of its destinations, the nested graph that holds
     * [start], else the graph's own start.
     */
    private fun startRoute(graph: NavGraphSpec, start: Session?): String = when {
        start == null -> startRoute(graph.d())
        start in graph.f().values -> start.route
        else -> graph.b().firstOrNull { contains(it, start) }?.a() ?: startRoute(graph.d())
    }

    private fun contains(graph: NavGraphSpec, destination: Session): Boolean =
        destination in graph.f().values || graph.b().any { contains(it, destination) }

    /** Adds [graph]'s destinations and, as nested graphs, the graphs nested in it. */
    private fun NavGraphBuilder.addDestinations(graph: NavGraphSpec, start: Session?, content: @Composable (Session, NavBackStackEntry) -> Unit) {
        graph.f().values.forEach { destination ->
            val deepLinks = destination.items.filterIsInstance<NavDeepLink>()
            if (destination.policy is DestinationStyle.Dialog) {
                dialog(destination.route, destination.arguments, deepLinks) { content(destination, it) }
            } else {
                composable(destination.route, destination.arguments, deepLinks) { content(destination, it) }
            }
        }
        graph.b().forEach { nested ->
            navigation(startRoute(nested, start), nested.a()) { addDestinations(nested, start, content) }
        }
    }
}
