package app.di

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.contacts4.ContactDao
import app.types.PreferenceStore
import batterystatus.SystemBatteryInfo
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.BackupContactsWorkManager
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.DeleteContactsWorkManager
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.RestoreContactsWorkManager
import com.zalrozo.battery.optimizer.impl.history.BatteryHistoryWorker
import historyfile.FileBatteryHistory
import androidx.compose.ui.platform.b1_2
import cleaner.JunkReminderProvider
import com.zalrozo.notification.panel.panel.NotificationPanelWorker
import com.zalrozo.notification.panel.push_notification.PushNotificationWorker
import app.devicestats.DeviceStatsProvider
import com.zalrozo.notification.panel.push_notification.NotificationWorker
import app.permission.check.PermissionChecker
import feature.usage.FirstTimeUsageChecker
import push.DefaultPushNotificationService
import push.EngagementScheduler
import push.KeyValueStorage
import push.KeyValueStorageHolder
import push.TimeConfig
import kotlinx.coroutines.Dispatchers

/**
 * A worker's assisted factory, as ServiceFactory's worker ids give it (3, 6, 9, 10, 12, 15 and 50 give sub-ids 0, 1,
 * 2, 3, 4, 5 and 6): BaseApplication's HiltWorkerFactory asks it, by the worker's class name, to build the
 * worker with the component's objects.
 */
internal class SwitchingFactory(private val factory: ServiceFactory, private val id: Int) :
    WorkerAssistedFactory<ListenableWorker> {

    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
        val component = factory.component
        return when (id) {
            0 -> BackupContactsWorkManager(context, parameters, component.contactDaoProvider.get() as ContactDao, IoDispatcher)
            1 -> BatteryHistoryWorker(
                context, parameters, component.preferenceStoreProvider.get() as PreferenceStore,
                SystemBatteryInfo(context), FileBatteryHistory(context)
            )
            2 -> DeleteContactsWorkManager(context, parameters, IoDispatcher)
            3 -> NotificationPanelWorker(context, parameters, DeviceStatsProvider(context, b1_2(context, 1)))
            4 -> PushNotificationWorker(
                context, parameters,
                JunkReminderProvider(b1_2(context, 1), AppComponent.provideResourceProvider(component), component.preferenceStoreProvider.get() as PreferenceStore)
            )
            5 -> RestoreContactsWorkManager(
                context, parameters,
                (component.contactsRepositoryProvider.get() as contacts2.ContactsModule).lazyContactSource.value as contacts.AppContactsManager,
                component.contactDaoProvider.get() as ContactDao, IoDispatcher
            )
            6 -> {
                val preferenceStore = component.preferenceStoreProvider.get() as PreferenceStore
                NotificationWorker(
                    context, parameters,
                    DefaultPushNotificationService(
                        TimeConfig(), AppComponent.provideResourceProvider(component),
                        KeyValueStorageHolder(KeyValueStorage(preferenceStore)),
                        FirstTimeUsageChecker(preferenceStore), EngagementScheduler(context)
                    ),
                    PermissionChecker(context, app.role.SmsRoleHandler(context, app.role.RoleManagerHelper(context)), net.valnelor.OsVersionChecker())
                )
            }
            else -> throw AssertionError(id)
        }
    }

    /** The workers' blocking work (database, files, contacts provider) runs on the IO dispatcher. */
    private object IoDispatcher : zj.Dispatcher {
        override val underlying = Dispatchers.IO
    }
}
