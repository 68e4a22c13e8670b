/*
 * Pairs an InstallMode confirmation strategy with notification data; DEFAULT uses DEFERRED mode
 * and the default notification.
 */
package app.installer

data class SessionOptions(
    val confirmationStrategy: InstallMode,
    val notificationData: NotificationData
) {
    companion object {
        val DEFAULT = SessionOptions(InstallMode.DEFERRED, NotificationData.DEFAULT)
    }
}
