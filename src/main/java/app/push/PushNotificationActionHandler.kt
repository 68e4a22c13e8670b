/*
 * Handles one push-notification screen action on the view model. A true ToggleOn is re-sent as
 * ToggleOff(true), which checks the push permission and then either marks it granted or emits a
 * permission request; a false ToggleOn records denial. ToggleOff(false) flags that an intent was
 * launched and may emit a BoundAction event. Idle markers go through RangeAwareMarkScheme, and
 * other markers do nothing.
 */
package app.push

import android.os.Build
import app.callbacks.BoundAction
import app.callbacks.RangeAwareMarkScheme
import app.screens.AllGrantedState
import app.feedback.UiStateUpdater2
import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationViewModel
import com.zalrozo.permission.api.model.PermissionType

internal class PushNotificationActionHandler(private val event: ActionMarker, private val viewModel: PushNotificationViewModel) {
    suspend operator fun invoke() {
        when (event) {
            is ToggleOn -> if (event.on) {
                viewModel.onAction(ToggleOff(true))
            } else {
                viewModel.launchAction(UiStateUpdater2.permissionDenied)
            }

            is ToggleOff -> if (event.off) {
                val pushPermissionGranted = viewModel.permissionManager.hasPermission(PermissionType.PUSH_NOTIFICATIONS)

                if (pushPermissionGranted) {
                    viewModel.launchAction(UiStateUpdater2.permissionGranted)
                } else {
                    viewModel.emitEvent(
                        AllGrantedState.requestPermission,
                    )
                }
            } else {
                // The flag is kept in SavedStateHandle as well as on the view model, so it
                // survives process recreation.
                viewModel.savedStateHandle["isIntentLaunchedKey"] = true
                viewModel.isIntentLaunched = true

                // Below API 26 no event is emitted, but the intent-launched flag is still set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    viewModel.emitEvent(
                        BoundAction(viewModel, 14),
                    )
                }
            }

            else -> if (event is Idle) viewModel.launchAction(RangeAwareMarkScheme(event, 13))
        }
    }
}
