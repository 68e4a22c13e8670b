package app.transfer4

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.notification.panel.panel.NotificationPanelWorker

/**
 * Switches the quick-action notification panel on and off: on, it registers the panel's channel
 * and runs NotificationPanelWorker, which keeps the ongoing notification (id 100) up to date;
 * off, it stops the worker and removes the notification.
 */
class AlbumLoader(val context: Context) {

    fun setNotificationEnabled(enabled: Boolean) {
        val workManager = WorkManager.getInstance(context)
        if (enabled) {
            NotificationManagerCompat.from(context).createNotificationChannel(
                NotificationChannelCompat.Builder(PANEL_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                    .setName(context.getString(R.string.quick_action))
                    .build()
            )
            // KEEP: a panel that is already running is left as it is.
            workManager.enqueueUniqueWork(
                PANEL_WORK_NAME,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(NotificationPanelWorker::class.java).build(),
            )
        } else {
            workManager.cancelUniqueWork(PANEL_WORK_NAME)
            NotificationManagerCompat.from(context).cancel(PANEL_NOTIFICATION_ID)
        }
    }

    fun startLoadingPicture() = setNotificationEnabled(true)

    fun stopLoadingPicture() = setNotificationEnabled(false)

    companion object {
        const val PANEL_WORK_NAME = "core_notification_panel"
        const val PANEL_CHANNEL_ID = "core_notification_panel_channel"
        const val PANEL_NOTIFICATION_ID = 100
    }
}
