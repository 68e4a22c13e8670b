/*
 * Applies one consent screen UI event to navigation. A Navigate event moves to its destination, a
 * close event finishes the activity, and all other events are ignored.
 */
package app.consent4

import android.app.Activity
import androidx.navigation.NavController as x_2
import app.intent.CategoryListDestination
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import routing.navigateTo

internal suspend fun ConsentEventHandler(event: UiEvent, navController: x_2, activity: Activity) {
    when (event) {
        is Navigate -> {
            // For the category list, the current back stack entry is popped first, so the new
            // destination takes its place instead of stacking above it.
            if (event.destination is CategoryListDestination) {
                navController.popBackStack()
            }
            navigateTo(navController, event.destination)
        }
        is CloseEvent -> activity.finish()
        else -> {}
    }
}
