/*
 * Navigation graph with a fixed route and start destination, holding a list of screen destinations
 * and a list of nested graphs. Destinations are also indexed by route in insertion order, and a
 * later duplicate route replaces an earlier one. Equality and hashing use the route, the start
 * route and both lists.
 */
package app.navgraph3

import app.contract.ScopeRoot
import app.contract.ScopeSpec
import app.ui.screens4.NetworkConsentDestination
import app.ui.screens4.ScreenDestination

class NavGraph(
    val destinations: List<ScreenDestination>,
    val nestedNavGraphs: List<ScopeSpec>
) : ScopeSpec {
    
    override val route: String = "n_i_graph"
    
    override val startRoute: ScopeRoot = NetworkConsentDestination

    /**
     * Destinations indexed by their routes.
     */
    override val destinationsByRoute: LinkedHashMap<String, ScreenDestination> =
        destinations.associateByTo(LinkedHashMap<String, ScreenDestination>()) { it.route }
    
    /**
     * The nested graphs are exposed unchanged as the graph's entries.
     */
    override val entries: List<ScopeSpec> get() = nestedNavGraphs

    /**
     * The destination lists are compared in order, so the same destinations in a different order
     * make two graphs unequal. The derived route map is left out of the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavGraph) return false
        if (route != other.route) return false
        if (startRoute != other.startRoute) return false
        if (destinations != other.destinations) return false
        if (nestedNavGraphs != other.nestedNavGraphs) return false
        return true
    }

    /**
     * Combines the same four fields as equals, so graphs that are equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + startRoute.hashCode()
        result = 31 * result + destinations.hashCode()
        result = 31 * result + nestedNavGraphs.hashCode()
        return result
    }

    override fun toString(): String =
        "NavGraph(route=$route, startRoute=$startRoute, destinations=$destinations, nestedNavGraphs=$nestedNavGraphs)"
}
