package notificationui

/**
 * What happens on the push-notification screen: the screen settles on the current grant (Idle,
 * which opens the permission sheet when the grant is missing), or the permission flow returned.
 */
sealed class PushNotificationAction {
    class Idle(val hasPermission: Boolean = true) : PushNotificationAction()

    object PermissionCompleted : PushNotificationAction()
}
