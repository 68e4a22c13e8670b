package cleaner

import app.transfer.PushNotificationInfo

/** The local reminders that are due now, one notification each (the push notification worker posts them). */
interface ReminderSource {
    suspend fun buildReminders(): MutableList<PushNotificationInfo>
}
