/*
 * Collects the view model's UI events and passes each one, along with the same navigation
 * controller and activity, to ConsentEventHandler.
 */
package app.consent4

import android.app.Activity
import androidx.navigation.NavController as x_2
import com.zalrozo.bookmarks.ui.ui.screens.consent.ConsentScreenViewModel
import flowutils.collectFlow
import kotlinx.coroutines.CoroutineScope
internal suspend fun ConsentFlowCollector(
    viewModel: ConsentScreenViewModel,
    navController: x_2,
    activity: Activity
) {
    viewModel.uiEvents.collectFlow { event ->
        ConsentEventHandler(event, navController, activity)
    }
}
