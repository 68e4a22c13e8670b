/*
 * Describes a navigation graph with a fixed route and start destination, and indexes its
 * destinations by route. Equality, hashing and text form are written by hand over route, start
 * route, destination list and nested graphs. The derived route map is left out of all three.
 */
package app.navigation5

import app.contract.ScopeSpec
import app.contract.StartDestination
import app.navigation6.HomeDestination
import app.navigation6.NavDestination

class NavGraph(val destinations:List<NavDestination>,
    override val nestedNavGraphs:List<ScopeSpec>) : ScopeSpec {
    override val route: String = "clutter_fly"
    override val startRoute: StartDestination = HomeDestination
    /**
     * If two destinations share a route, associateBy keeps the later one.
     */
    override val destinationsByRoute: Map<String, NavDestination> = destinations.associateBy { it.route }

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
     * Combines the same four fields that equals compares, so equal graphs hash alike.
     */
    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + startRoute.hashCode()
        result = 31 * result + destinations.hashCode()
        result = 31 * result + nestedNavGraphs.hashCode()
        return result
    }

    override fun toString(): String =
        "NavGraph(route=" + route + ", startRoute=" + startRoute + ", destinations=" + destinations + ", nestedNavGraphs=" + nestedNavGraphs + ")"

}
