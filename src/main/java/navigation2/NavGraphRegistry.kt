/*
 * Collects navigation graphs by route, registering nested graphs depth-first.
 */
package navigation2

import app.contract.ScopeSpec

class NavGraphRegistry {

    val graphs = mutableMapOf<String, ScopeSpec>()

    fun registerGraph(navGraph: ScopeSpec) {
        val routeToGraph = graphs.put(navGraph.getRoute(), navGraph)
        // put has already replaced the entry when a different graph with the same route throws;
        // registering the same instance again is allowed.
        if (routeToGraph != null && routeToGraph !== navGraph) {
            throw IllegalArgumentException("Registering multiple navigation graphs with same route ('${navGraph.getRoute()}') is not allowed.")
        }

        for (nestedGraph in navGraph.getNestedNavGraphs()) {
            registerGraph(nestedGraph)
        }
    }
}
