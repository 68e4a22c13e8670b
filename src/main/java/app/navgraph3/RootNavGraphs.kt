/*
 * Declares the single top-level graph, with six screen destinations and no nested graphs. Its
 * start route, fixed inside NavGraph, is NetworkConsentDestination, which is one of the six.
 */
package app.navgraph3

import app.ui.screens4.DataUsageScreenDestination
import app.ui.screens4.NetworkConsentDestination
import app.ui.screens4.NetworkInformationDestination
import app.ui.screens4.PermissionScreenDestination
import app.ui.screens4.PopupScreenDestination
import app.ui.screens4.SpeedTestScreenDestination

/**
 * The list order sets the iteration order of destinationsByRoute and counts toward NavGraph
 * equality.
 */
object RootNavGraphs {
    
    /**
     * Navigation graph holding all screen destinations.
     */
    val rootGraph: NavGraph =
        NavGraph(
            destinations = listOf(
                PermissionScreenDestination,
                PopupScreenDestination,
                NetworkConsentDestination,
                DataUsageScreenDestination,
                NetworkInformationDestination,
                SpeedTestScreenDestination
            ),
            nestedNavGraphs = emptyList()
        )
}
