/*
 * Collects the view model's events and passes each one to a single DestinationHandler, suspending
 * while the flow keeps emitting.
 */
package addlink

import androidx.navigation.NavController
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import kotlinx.coroutines.flow.collectLatest
import routing.AppNavigator
import app.ui3.WindowSize

suspend fun AddLinkScreenViewModel.observeEvents(
    bottomSheetState: WindowSize,
    navigator: NavController,
    navigationHelper: AppNavigator
) {
    val handler = DestinationHandler(bottomSheetState, navigator, navigationHelper)
    // Because handle does not suspend, collectLatest never cancels one midway.
    events.collectLatest { event -> handler.handle(event) }
}
