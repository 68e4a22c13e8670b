package app.options

import androidx.lifecycle.viewModelScope
import app.navargs.NavArgTypes
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.routing.routeDestination
import com.zalrozo.battery.optimizer.ui.home.ConsentEvent
import com.zalrozo.battery.optimizer.ui.home.HomeViewModel
import com.zalrozo.beam.resources.model.AppType
import kotlinx.coroutines.launch

/**
 * Handles a consent UI event.
 *
 * Behaviour:
 * - For Close: emits CloseEvent on HomeViewModel.
 * - For Accept: continues to the battery status screen when the required
 *   permissions are granted, otherwise navigates to the permission screen.
 * - For ContentSlot: resets the replay cache of the event flow.
 *
 * @param event Consent UI event
 * @param viewModel Home module view model exposing the event flow
 */
internal suspend fun handleConsentEvent(
    event: ConsentEvent,
    viewModel: HomeViewModel
) {
    when (event) {
        /** Close the current screen. */
        PopupScreenProvider.Close -> viewModel.eventFlow.emit(CloseEvent)
        /** Check the required permissions before moving on. */
        PopupScreenProvider.Accept -> {
            // Type 1 selects the battery status navigation; any non-zero value would.
            val onNotificationsGranted = HomeActionLambda(viewModel, 1)
            // Runs in viewModelScope, so this function returns before the permission check ends.
            viewModel.viewModelScope.launch {
                /** Skip Permission screen when required permissions are already granted. */
                val hasAllPermissions =
                    HomeViewModel.requiredPermissions.all { permission ->
                        viewModel.permissionManager.hasPermission(permission)
                    }
                // all() is true on an empty list, so no required permissions means skipping the
                // permission screen.
                if (hasAllPermissions) {
                    onNotificationsGranted()
                } else {
                    val requiredPermissionTypes = NavArgTypes.permissionTypeArray.encode(HomeViewModel.requiredPermissions)
                    // Other permissions are encoded from null, as an absent array argument.
                    val otherPermissionTypes = NavArgTypes.permissionTypeArray.encode(null)
                    val appType = NavArgTypes.appType.encode(AppType.BATTERY)
                    // The encoded values fill the permission route's path segment and its two
                    // query arguments.
                    viewModel.eventFlow.emit(
                        Navigate(
                            routeDestination(
                                "permission/$requiredPermissionTypes?otherPermissionTypeArray=$otherPermissionTypes&appType=$appType"
                            )
                        )
                    )
                }
            }
        }
        /** The navigation was handled; drop it from the replay cache. */
        is ContentSlot -> viewModel.eventFlow.resetReplayCache()
    }
}
