/*
 * Holds reusable lambdas for the receiver screens: two composable grid-cell renderers for a
 * FileInfo, and a builder that registers a destination spec as a bottom-sheet destination. The
 * builder looks up any manual content lambda stored under the spec's base route, wraps the spec in
 * BottomSheetDestinationContent, copies the route, arguments and deep links, and then adds the
 * destination to the graph.
 */
package app.receiver

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation.BottomSheetDestinationContent
import transfer.FileInfo
import app.ui.items.KeyboardSearchPanel
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.ramcosta.composedestinations.manualcomposablecalls.DestinationLambda
import com.ramcosta.composedestinations.manualcomposablecalls.ManualComposableCalls
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.spec.DestinationSpec

object DestinationContentLambda {

    /**
     * Ignores the grid index and always draws the item as selected.
     */
    val selectedItemContent: @Composable LazyGridItemScope.(Int, FileInfo) -> Unit = { _, item ->
        KeyboardSearchPanel(
            item = item,
            isSelected = true
        )
    }

    /**
     * Same as selectedItemContent but with the checkbox hidden, so the item shows as selected with
     * no control to change it.
     */
    val lockedSelectedItemContent: @Composable LazyGridItemScope.(Int, FileInfo) -> Unit = { _, item ->
        KeyboardSearchPanel(
            item = item,
            showCheckbox = false,
            isSelected = true
        )
    }

    // Registers a destination as a bottom sheet in the navigation graph
    @OptIn(ExperimentalMaterialNavigationApi::class)
    val bottomSheetDestination: (
        NavGraphBuilder,
        DestinationSpec<*>,
        NavHostController,
        @Composable DependenciesContainerBuilder<*>.() -> Unit,
        ManualComposableCalls
    ) -> Unit = { navGraphBuilder, destinationSpec, navHostController, depContainerBuilder, manualComposableCalls ->
        val contentWrapper = manualComposableCalls[destinationSpec.baseRoute] as? DestinationLambda<*>
        val destination = BottomSheetNavigator.Destination(
            navGraphBuilder.provider.getNavigator(BottomSheetNavigator::class.java)
        ) { navBackStackEntry ->
            BottomSheetDestinationContent(
                destinationSpec,
                navHostController,
                navBackStackEntry,
                depContainerBuilder,
                contentWrapper
            )
        }
        destination.route = destinationSpec.route
        for (argument in destinationSpec.arguments) {
            // Each argument is copied under its own name so the sheet parses the same route
            // arguments as the spec. If no manual lambda was stored for the base route, the safe
            // cast leaves contentWrapper null.
            destination.addArgument(argument.name, argument.argument)
        }
        for (deepLink in destinationSpec.deepLinks) {
            // Deep links are copied too, so links that target this spec also match the sheet.
            destination.addDeepLink(deepLink)
        }
        navGraphBuilder.addDestination(destination)
    }
}
