/*
 * Background work that may post one reminder notification, picked from the notification type
 * passed in its input data. It runs only while push-notification permission is granted. For the
 * first type, the choice depends on how many scaled days have passed since the stored subscription
 * time and on whether a given module has already been opened. The chosen content fills a collapsed
 * and an expanded custom layout, which become one notification posted under the content's id. The
 * work fails only when the type key is missing from the input; in every other completed case it
 * reports success, even when nothing is shown.
 */
package com.zalrozo.notification.panel.push_notification

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.permission.api.model.PermissionType
import content.NotificationContent
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import helper.NotificationHelper
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException
import kotlin.math.ceil
import l2.decoratedCustomViewStyle
import module.ModuleType
import notification.NotificationType
import app.permission.check.PermissionCheckerApi as PermissionManager
import push.DefaultPushNotificationService
import push.PushNotificationService
import util.ModuleUtils

@HiltWorker
class NotificationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val pushNotification: PushNotificationService,
    private val permissionManager: PermissionManager,
) : CoroutineWorker(context, workerParams) {

    /**
     * Without permission the whole body is skipped and the work still returns success, so the
     * caller cannot tell a skipped run from a posted one.
     */
    override suspend fun doWork(): Result {
        if (permissionManager.isGranted(PermissionType.PUSH_NOTIFICATIONS)) {
            val notificationType = inputData.getString(NOTIFICATION_TYPE_KEY)
                ?.let { NotificationType.valueOf(it) }
                ?: return Result.failure()
            // The injected service must be the default implementation, because its time config,
            // strings, storage, module state and scheduler are read directly from it; any other
            // implementation fails this cast.
            val service = pushNotification as DefaultPushNotificationService
            val dayFactor = service.timeConfig.dayMultiplier()
            val stringResource = service.stringResource
            // Branches use the enum ordinal, so the declaration order of NotificationType decides
            // the behaviour: ordinal 0 depends on the day count, 1 always shows storage, 2 and 3
            // show nothing, and any later constant throws.
            val content = when (notificationType.ordinal) {
                0 -> {
                    // A missing "when_user_subscribed" entry falls back to 0, which leads to day 0
                    // and no notification.
                    val subscribedAt = (service.pairDeviceGuideItemsProvider.keyValueStorage
                        .get(0L, Long::class.java, "when_user_subscribed") as Number).toLong()
                    // Day since subscription, counted in days scaled by the configured factor.
                    val day = if (subscribedAt > 0L) {
                        // With a factor of 1, 36 hours since subscribing gives 1.5 days, which
                        // ceil rounds up to day 2; a single millisecond already counts as day 1.
                        val currentTimeMillis = System.currentTimeMillis()
                        val dayMillis = TimeUnit.DAYS.toMillis(1L) * dayFactor
                        val elapsed = currentTimeMillis - subscribedAt
                        // A subscription time in the future gives a negative elapsed time, which
                        // maps to 0 so that no branch matches.
                        if (elapsed >= 0L) ceil(elapsed / dayMillis).toInt() else 0
                    } else {
                        0
                    }
                    val moduleState = service.moduleState
                    // Only days 1, 2, 3 and 6 produce content. Any other day, including one the
                    // worker misses, shows nothing.
                    when (day) {
                        1 -> NotificationContent(
                            204,
                            R.drawable.ic_notification_reminder,
                            stringResource.getString(R.string.notification_dashboard_title),
                            stringResource.getString(R.string.notification_dashboard_text),
                            stringResource.getString(R.string.notification_dashboard_action),
                            "bradevan://module/dashboard",
                        )
                        // Day 2 is skipped when the storage module has already been opened, so
                        // users who found the feature are not reminded of it.
                        2 -> if (!ModuleUtils.isModuleOpened(moduleState, ModuleType.STORAGE)) {
                            NotificationContent(
                                202,
                                R.drawable.ic_notification_reminder,
                                stringResource.getString(R.string.notification_storage_title),
                                stringResource.getString(R.string.notification_storage_text),
                                stringResource.getString(R.string.notification_storage_action),
                                "bradevan://module/storage",
                            )
                        } else {
                            null
                        }
                        3 -> if (!ModuleUtils.isModuleOpened(moduleState, ModuleType.BOOKMARKS)) {
                            NotificationContent(
                                203,
                                R.drawable.ic_notification_reminder,
                                stringResource.getString(R.string.notification_bookmarks_title),
                                stringResource.getString(R.string.notification_bookmarks_text),
                                stringResource.getString(R.string.notification_bookmarks_action),
                                "bradevan://module/bookmarks",
                            )
                        } else {
                            null
                        }
                        // Day 6 schedules two USER_ENGAGEMENT jobs (false with 1 and 1, true with
                        // 30 and 30) whether or not the storage reminder below is shown.
                        6 -> {
                            val engagementScheduler = service.engagementScheduler
                            engagementScheduler.schedule(false, NotificationType.USER_ENGAGEMENT, 1L, 1L)
                            engagementScheduler.schedule(true, NotificationType.USER_ENGAGEMENT, 30L, 30L)
                            if (!ModuleUtils.isModuleOpened(moduleState, ModuleType.STORAGE)) {
                                NotificationContent(
                                    202,
                                    R.drawable.ic_notification_reminder,
                                    stringResource.getString(R.string.notification_storage_title),
                                    stringResource.getString(R.string.notification_storage_text),
                                    stringResource.getString(R.string.notification_storage_action),
                                    "bradevan://module/storage",
                                )
                            } else {
                                null
                            }
                        }
                        else -> null
                    }
                }
                // Unlike days 2 and 6, this type shows the storage reminder without checking
                // whether that module was opened.
                1 -> NotificationContent(
                    202,
                    R.drawable.ic_notification_reminder,
                    stringResource.getString(R.string.notification_storage_title),
                    stringResource.getString(R.string.notification_storage_text),
                    stringResource.getString(R.string.notification_storage_action),
                    "bradevan://module/storage",
                )
                2, 3 -> null
                else -> throw NoWhenBranchMatchedException()
            }
            // Null content ends the run with nothing posted, though the work still succeeds.
            if (content != null) {
                val notificationManager = NotificationManagerCompat.from(applicationContext)
                val builder = NotificationCompat.Builder(
                    applicationContext,
                    SMART_PUSH_NOTIFICATION_CHANNEL_ID
                )

                // Channels exist only from Android O on, so the channel is created there before
                // posting; on older versions the builder's channel id is not used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.createChannel(
                        notificationManager,
                        SMART_PUSH_NOTIFICATION_CHANNEL_ID,
                        "Smart Push Notification Channel",
                    )
                }

                val collapsedView = RemoteViews(
                    applicationContext.packageName,
                    R.layout.view_smart_notification_collapsed
                )

                val expandedView = RemoteViews(
                    applicationContext.packageName,
                    R.layout.view_smart_notification_expanded
                )

                // Both buttons get an open intent carrying the same deeplink, content id and type,
                // so a tap is tied to this notification.
                collapsedView.run {
                    setTextViewText(R.id.txtTitle, content.title)
                    setTextViewText(R.id.txtBody, content.body)
                    setTextViewText(R.id.btnAction, content.buttonText)
                    setInt(R.id.btnAction, "setBackgroundResource", content.backgroundRes)

                    NotificationHelper.setOpenIntent(
                        applicationContext, this, R.id.btnAction, content.deeplink, content.id, notificationType
                    )
                    NotificationHelper.setOpenIntent(
                        applicationContext, this, R.id.btnClose, content.deeplink, content.id, notificationType
                    )
                }

                // The expanded layout gets the same text and intents as the collapsed one, so
                // expanding changes only the layout.
                expandedView.run {
                    setTextViewText(R.id.txtTitle, content.title)
                    setTextViewText(R.id.txtBody, content.body)
                    setTextViewText(R.id.btnAction, content.buttonText)
                    setInt(R.id.btnAction, "setBackgroundResource", content.backgroundRes)

                    NotificationHelper.setOpenIntent(
                        applicationContext, this, R.id.btnAction, content.deeplink, content.id, notificationType
                    )
                    NotificationHelper.setOpenIntent(
                        applicationContext, this, R.id.btnClose, content.deeplink, content.id, notificationType
                    )
                }

                // Auto-cancel removes the notification once it is tapped, and the two custom views
                // supply the collapsed and expanded states.
                val notification = builder
                    .setSmallIcon(R.drawable.ic_notification_logo)
                    .setContentTitle(applicationContext.getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCustomContentView(collapsedView)
                    .setCustomBigContentView(expandedView)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.theme))
                    .setStyle(decoratedCustomViewStyle(6, false))
                    .build()
                // Permission is checked again just before posting, so the built notification is
                // posted only if it is still granted at this moment.
                if (permissionManager.isGranted(PermissionType.PUSH_NOTIFICATIONS)) {
                    // The content id is the notification id, so ids such as 202, which the storage
                    // reminder uses in three branches, replace an earlier notification with the
                    // same id instead of stacking.
                    val notificationId = content.id
                    notificationManager.notify(notificationId, notification)
                }
            }
        }
        return Result.success()
    }

    companion object {
        /**
         * The input value must be the exact name of a NotificationType constant; any other string
         * makes valueOf throw and the work fail.
         */
        const val NOTIFICATION_TYPE_KEY = "notification_type"
        private const val SMART_PUSH_NOTIFICATION_CHANNEL_ID =
            "smart_push_notification_channel"
    }
}
