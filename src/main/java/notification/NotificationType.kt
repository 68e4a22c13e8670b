package notification

/**
 * The kinds of NotificationWorker's notifications, named in its input data. The worker branches on
 * the ordinal: the reminders counted in days since the subscription, then the engagement reminder.
 */
enum class NotificationType {
    USER_SUBSCRIBED,
    USER_ENGAGEMENT,
}
