/*
 * Turns each CategoryItemsEvent emitted to it into a screen-level effect. NavigateToDestination
 * goes to UiHelpers.navigateTo with the navigator, and ExternalNavigation is parsed as a Uri and
 * opened through the ScreenNavigator. ScreenCommand.Finish finishes the Activity, and
 * ScreenCommand.NoOp does nothing.
 */
package app.bookmarks3

import android.app.Activity
import android.net.Uri
import app.categoryitems.CategoryItemsEvent
import app.categoryitems.ExternalNavigation
import app.categoryitems.NavigateToDestination
import bookmarkevents.ScreenCommand
import app.share2.ScreenNavigator
import app.ui.helpers.UiHelpers
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.FlowCollector

class EffectCollector(
    private val navController: DestinationsNavigator,
    coroutineScope: sy.i0_2,
    private val activity: Activity,
    private val browserLauncher: ScreenNavigator
) : FlowCollector<CategoryItemsEvent> {
    override suspend fun emit(value: CategoryItemsEvent) {
        when (value) {
            is NavigateToDestination -> UiHelpers.navigateTo(
                navController = navController,
                destination = value.destination
            )

            is ExternalNavigation -> runCatching {
                // Any exception from parsing or opening the address is caught and dropped, so one
                // bad link does not end collection of later events.
                browserLauncher.openUri(Uri.parse(value.data))
            }

            ScreenCommand.Finish -> activity.finish()
            ScreenCommand.NoOp -> Unit
        }
    }
}
