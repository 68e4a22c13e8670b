package permissionflow

import app.navigation.Navigate
import app.navigation.UiEvent
import app.ui.screens4.PermissionScreenDestination
import com.zalrozo.permission.api.model.PermissionType

/**
 * Asks for [type] instead of going on: opens the permission screen for it, whose Boolean result
 * comes back to the screen that asked ([kind] 7 is the network information screen's request).
 */
class PermissionRequestAction(private val type: PermissionType, private val kind: Int) : () -> UiEvent {
    override fun invoke(): UiEvent = Navigate(PermissionScreenDestination(arrayOf(type)))
}
