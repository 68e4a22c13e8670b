package app.nav

import app.contract.k_2
import app.contract.n_2
import screens.NavDestinationSpec

data class NavGraph(
    override val route: String,
    val startRoute: n_2,
    val destinations: List<NavDestinationSpec>,
    val nestedNavGraphs: List<k_2>
) : k_2, app.contract.Destination {

    /**
     * Keyed by route in list order; on a repeated route the later destination wins but keeps the
     * first slot.
     */
    private val destinationsByRoute = LinkedHashMap<String, NavDestinationSpec>()

    init {
        destinations.forEach { destination ->
            destinationsByRoute[destination.route] = destination
        }
    }

    override fun a(): String = route

    override fun b(): List<k_2> = nestedNavGraphs

    override fun d(): n_2 = startRoute

    override fun f(): LinkedHashMap<String, NavDestinationSpec> = destinationsByRoute
}
