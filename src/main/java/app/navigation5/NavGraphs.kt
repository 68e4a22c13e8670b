/*
 * Holds a single root graph built from a fixed list of destinations with no nested graphs. It is
 * created once, when the object is first accessed.
 */
package app.navigation5

import app.contract.ScopeSpec
import app.navigation6.CustomDialogDestination
import app.navigation6.ConsentScreenDestination
import app.navigation6.HomeDestination
import app.navigation6.MediaGroupDestination
import app.navigation6.JalneRoPreviewDestination
import app.navigation6.MediaInformationDialogDestination
import app.navigation6.MediaListPreviewDestination
import app.navigation6.MediaListScreenDestination
import app.navigation6.NavDestination
import app.navigation6.PermissionScreenDestination
import app.navigation6.PopupScreenDestination
import app.navigation6.SpecificMediaGroupDestination

object NavGraphs {
    /**
     * List order counts for graph equality, and a later destination wins if two share a route.
     */
    val root:NavGraph=NavGraph(listOf(PermissionScreenDestination,
        PopupScreenDestination,
        CustomDialogDestination,
        ConsentScreenDestination,
        MediaInformationDialogDestination,
        HomeDestination,
        MediaGroupDestination,
        SpecificMediaGroupDestination,
        MediaListScreenDestination,
        JalneRoPreviewDestination,
        MediaListPreviewDestination), emptyList())

    /**
     * Runs after root is assigned, because property initializers and init blocks execute in
     * declaration order. This means root is already built where it is referenced.
     */
    init {
        // Parts of the enclosing graph are built here but not kept
        val nestedGraphs:List<ScopeSpec> = listOf(root)
        val destinationsByRoute:Map<String, NavDestination> = emptyList<NavDestination>().associateBy { it.route }
    }

}
