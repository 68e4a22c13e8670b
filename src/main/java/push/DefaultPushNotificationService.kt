package push

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.json.SupportHolder
import app.types.PreferenceStore
import com.zalrozo.notification.panel.push_notification.NotificationWorker
import java.util.concurrent.TimeUnit
import notification.NotificationType
import usage.FirstTimeUsageState

/** The source of the smart notifications that NotificationWorker posts. */
interface PushNotificationService

/**
 * What NotificationWorker reads: the length of its day, the strings, the stored time of the
 * subscription, which modules were opened, and the scheduler of its later runs.
 */
class DefaultPushNotificationService(
    val timeConfig: TimeConfig,
    val stringResource: SupportHolder,
    val pairDeviceGuideItemsProvider: KeyValueStorageHolder,
    val moduleState: FirstTimeUsageState,
    val engagementScheduler: EngagementScheduler,
) : PushNotificationService

/** The worker's day as a multiple of a real day: 1, a day is 24 hours. */
class TimeConfig {
    fun dayMultiplier(): Double = 1.0
}

/** Holds the key-value storage the worker reads the subscription time from. */
class KeyValueStorageHolder(val keyValueStorage: KeyValueStorage)

/** The app's preferences, read by default value, type and key. */
class KeyValueStorage(private val storage: PreferenceStore) {
    fun <T : Any> get(defaultValue: T, classType: Class<T>, key: String): T? =
        storage.loadOrDefault(defaultValue, classType, key)
}

/** Enqueues NotificationWorker for a notification type, once or repeatedly, in days. */
class EngagementScheduler(private val context: Context) {
    /**
     * Runs the worker for [type] after [delayDays]; a [periodic] run then repeats every
     * [intervalDays]. Work of the same type and kind already enqueued is kept.
     */
    fun schedule(periodic: Boolean, type: NotificationType, delayDays: Long, intervalDays: Long) {
        val input = workDataOf(NotificationWorker.NOTIFICATION_TYPE_KEY to type.name)
        val workManager = WorkManager.getInstance(context)
        if (periodic) {
            val request = PeriodicWorkRequestBuilder<NotificationWorker>(intervalDays, TimeUnit.DAYS)
                .setInitialDelay(delayDays, TimeUnit.DAYS).setInputData(input).build()
            workManager.enqueueUniquePeriodicWork("${type.name}_periodic", ExistingPeriodicWorkPolicy.KEEP, request)
        } else {
            val request = OneTimeWorkRequestBuilder<NotificationWorker>()
                .setInitialDelay(delayDays, TimeUnit.DAYS).setInputData(input).build()
            workManager.enqueueUniqueWork(type.name, ExistingWorkPolicy.KEEP, request)
        }
    }
}
