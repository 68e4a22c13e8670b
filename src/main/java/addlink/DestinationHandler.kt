/*
 * Turns screen events into navigation, and only NavigateAction events do anything. In
 * expanded-width windows, a destination whose route equals the category-items pattern pops the
 * back stack instead of navigating.
 */
package addlink

import androidx.navigation.NavController
import app.intent.CategoryItemsDestination
import app.ui.helpers.UiHelpers
import routing.AppNavigator
import app.ui3.WindowSize
import app.ui3.WindowSizeClass

class DestinationHandler(
    private val bottomSheetState: WindowSize,
    private val navigator: NavController,
    private val navigationHelper: AppNavigator
) {

    fun handle(event: ContentSlot) {
        if (event is NavigateAction) {
            if (bottomSheetState.width == WindowSizeClass.Expanded) {
                val destination = event.destination.direction.route()
                // Only an exact string match with the route pattern pops; any other route
                // navigates.
                if (CategoryItemsDestination.routePattern == destination) {
                    navigator.popBackStack()
                } else {
                    UiHelpers.navigateTo(navigationHelper, event.destination)
                }
            } else {
                // Non-expanded widths always navigate, even to the category-items route.
                UiHelpers.navigateTo(navigationHelper, event.destination)
            }
        }
    }
}
