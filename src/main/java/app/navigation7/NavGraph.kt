package app.navigation7

import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

/**
 * When two destinations share a route, associateBy keeps the last one, so the earlier one cannot
 * be found through destinationsByRoute.
 */
data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<DestinationSpec<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList()
) : NavGraphSpec {

    /**
     * Provides a map of destination route to [NavTarget] for efficient lookup.
     * This is constructed from the [destinations] list.
     */
    override val destinationsByRoute: Map<String, DestinationSpec<*>> = destinations.associateBy { it.route }
}
