/*
 * Applies one quick action event for the view model inside a coroutine. Enabling saves
 * enable_quick_action, updates the notification manager and tracks the change only when push
 * notifications are already granted; otherwise it only emits a permission request effect.
 * Disabling saves and applies false with no permission check. A granted permission result sends an
 * enable event back through the view model, while a denial is only tracked.
 */
package quickaction.effects

import com.zalrozo.beam.dashboard.ui.quickaction.QuickActionViewModel
import com.zalrozo.permission.api.model.PermissionType
import effects.UiEffect
import events.AppEvent
import kotlinx.coroutines.CoroutineScope

internal class QuickActionEventHandler(
    private val state: QuickActionEvent,
    private val viewModel: QuickActionViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val event = state
        val model = viewModel
        if (event is SetQuickActionEnabled) {
            if (event.enabled) {
                val uri = QuickActionViewModel.PERMISSION_DEEP_LINK
                val granted = model.permissionManager.isGranted(PermissionType.PUSH_NOTIFICATIONS)
                val enabled = true
                if (granted) {
                    model.storage.save(enabled, "enable_quick_action")
                    model.coreNotificationManager.setQuickActionEnabled(enabled)
                    model.track(AppEvent.QUICK_ACTION_ENABLED)
                } else {
                    // Notifications are not allowed yet, so ask for the permission first
                    val effect = UiEffect.REQUEST_NOTIFICATION_PERMISSION
                    model.emitEffect(effect)
                }
            } else {
                val enabled = false
                model.storage.save(enabled, "enable_quick_action")
                model.coreNotificationManager.setQuickActionEnabled(enabled)
                model.track(AppEvent.QUICK_ACTION_DISABLED)
            }
        } else if (event is NotificationPermissionResult) {
            if (event.granted) {
                // Going back through onEvent repeats the permission check above, so the flag is
                // saved only if the manager now reports the permission as granted.
                model.onEvent(SetQuickActionEnabled(true))
            } else {
                val denied = AppEvent.NOTIFICATION_PERMISSION_DENIED
                val uri2 = QuickActionViewModel.PERMISSION_DEEP_LINK
                model.track(denied)
            }
        }
    }
}
