package content

/** One smart notification: its id, the action button's background, its texts and the deep link its buttons open. */
data class NotificationContent(
    val id: Int,
    val backgroundRes: Int,
    val title: String,
    val body: String,
    val buttonText: String,
    val deeplink: String,
)
