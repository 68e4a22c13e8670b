/*
 * Holds one navigation graph's route, start, destinations and nested graphs, and indexes the
 * destinations by route once at construction for f().
 */
package app.nav

import app.contract.NavGraphSpec
import app.contract.AnimationData
import screens.NavDestinationSpec

data class NavGraph(
    override val route: String,
    val startRoute: AnimationData,
    val destinations: List<NavDestinationSpec>,
    val nestedNavGraphs: List<NavGraphSpec>
) : NavGraphSpec, app.contract.Destination {

    /**
     * If two destinations share a route, only the last one is kept, at the first one's position in
     * iteration order.
     */
    private val destinationsByRoute = LinkedHashMap<String, NavDestinationSpec>()

    init {
        destinations.forEach { destination ->
            destinationsByRoute[destination.route] = destination
        }
    }

    override fun a(): String = route

    override fun b(): List<NavGraphSpec> = nestedNavGraphs

    override fun d(): AnimationData = startRoute

    override fun f(): LinkedHashMap<String, NavDestinationSpec> = destinationsByRoute
}
