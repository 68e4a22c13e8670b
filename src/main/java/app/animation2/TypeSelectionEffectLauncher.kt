/*
 * Suspends while it collects the view model's events and turns each one into an Android side
 * effect: navigating through the Navigator, starting an activity from the event's intent, or
 * finishing the activity. After a navigation or a launched intent it sends ResetAction back to the
 * view model. A close event sends nothing, and other event types are ignored.
 */
package app.animation2

import android.app.Activity
import android.content.Context
import app.navigation.CloseEvent
import app.navigation.LaunchIntent
import app.navigation.Navigate
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import flows.FlowUtils
import navigator.Navigator
import launcher.CoroutineLauncher

class TypeSelectionEffectLauncher(
    private val activity: Activity,
    private val context: Context,
    private val viewModel: TypeSelectionViewModel,
    private val pendingStore: Navigator
) {
    suspend fun launch() {
        FlowUtils.collectFlow(viewModel.events) { event ->
            when (event) {
                is Navigate -> {
                    CoroutineLauncher.navigate(pendingStore, event.destination)
                    // The reset is sent only after the navigate call has been made.
                    viewModel.onScreenEvent(ResetAction)
                }
                is LaunchIntent -> {
                    context.startActivity(event.intent)
                    viewModel.onScreenEvent(ResetAction)
                }
                is CloseEvent -> {
                    activity.finish()
                }
                else -> {}
            }
        }
    }
}
