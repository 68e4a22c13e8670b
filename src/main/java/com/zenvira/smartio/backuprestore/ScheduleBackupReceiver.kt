package com.zenvira.smartio.backuprestore

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.zenvira.smartio.App

/** The scheduled cloud backup: its alarm, its schedule id and whether one is set. */
class ScheduleBackupReceiver : BroadcastReceiver() {

    /** The backup that the alarm starts (BackupRestoreService) is not in the build yet. */
    override fun onReceive(context: Context, intent: Intent) = Unit

    companion object {
        private fun prefs() = App.getInstance().preferences

        @JvmStatic fun isScheduled() = prefs().getBoolean("backup_scheduled", false)
        @JvmStatic fun setScheduled(value: Boolean) { prefs().edit().putBoolean("backup_scheduled", value).apply() }
        @JvmStatic fun getScheduleId(): String = prefs().getString("backup_schedule_id", "") ?: ""
        @JvmStatic fun clearSchedule() { prefs().edit().remove("backup_schedule_id").apply() }

        /** Takes down the scheduled backup's notification (its id is the receiver's, 1). */
        @JvmStatic
        fun clearScheduleNotification(context: Context) {
            androidx.core.app.NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        }

        const val NOTIFICATION_ID = 1

        /** Cancels the backup alarm. */
        @JvmStatic
        fun cancel(context: Context) {
            val intent = PendingIntent.getBroadcast(context, 0, Intent(context, ScheduleBackupReceiver::class.java), PendingIntent.FLAG_IMMUTABLE)
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(intent)
        }

        /** Stops this receiver from being started (after a reboot, say). */
        @JvmStatic
        fun disable(context: Context) {
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, ScheduleBackupReceiver::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
            )
        }
    }
}
