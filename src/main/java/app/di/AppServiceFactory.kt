package app.di

import app.contacts.ContactsActionRepositoryImpl
import app.inject.Provider
import androidx.work.k0_2
import app.json.SupportHolder
import app.media.di.ServiceContainer
import app.mediathumb.MediaThumbnailWriter
import app.media.data.MediaDao
import app.media.duplicates.DuplicateMediaRepository
import app.media.similar.SimilarImageRepository
import app.media7.MediaRepository
import app.monitor.NetworkStateMonitor
import app.selection2.SelectionCache
import app.util.Checks
import app.base2.SocketServerManager
import app.core.MultiTypeWrapper
import app.core2.ConnectivityMonitor
import app.core2.WifiInfoProvider
import app.device.JsonTimeEstimationParser
import app.device.PacketHandler
import app.logging.AppLogger
import app.transfer6.CapabilityPlanner
import app.transfer6.DataSenderRepository
import app.transfer6.DeviceInfoStorage
import app.transfer6.SenderCapabilityPackets
import app.transfer6.SenderCommandPackets
import app.transfer6.SenderDiscoveryAgent
import app.transfer6.SenderFailureLog
import app.transfer6.SocketPacketWriter
import app.transfer6.TransferController
import app.transfer6.SmartNetworkFilter
import app.sync.ContactBackupUploader
import app.backup.ContactSource
import app.content.ComponentHolder
import app.format.units.Capability
import app.time.DateTimeProvider
import capability.CapabilityInteractor
import com.squareup.moshi.Moshi
import com.zalrozo.migration.persistence.MigrationDatabase
import common.DispatcherProvider
import matching.ContactMatcher
import session.TransferSessionRepository
import storage.TaskScheduler
import settings.toggle.SettingsToggler

/**
 * Each get() builds a new object graph for one binding. Dependencies come from the provider fields
 * of component and module.
 */
class AppServiceFactory(val component: AppComponent, val module: ActivityRetainedComponent, val index: Int) : Provider<Any?> {
    /**
     * Any index outside 0 to 7 throws an AssertionError that carries the index. A misnumbered
     * binding therefore fails on its first get() instead of returning null.
     */
    override fun get(): Any? {
        // The index selects which binding this provider creates
        when (index) {
            // These bindings take no dependencies. A new instance is returned on every call.
            0 -> return NetworkStateMonitor()
            1 -> return ContactsActionRepositoryImpl()
            // The share's session cache; the retained component's provider keeps one for its screens.
            2 -> return SelectionCache(TaskScheduler())
            // Checks.requireProvided runs on the context, and also returns it, before it reaches
            // the toggler.
            // The repository's own DAO comes from component. The similar and duplicate
            // repositories each call get() on module.singletonComponent's mediaDaoProvider
            // separately. A fresh k0_2 is passed where the repository exposes a MediaItemMapper.
            3 -> return MediaRepository(
                component.mediaDaoProvider.get() as MediaDao,
                k0_2(),
                SupportHolder(17),
                module.providerF.get() as SettingsToggler,
                SimilarImageRepository(module.singletonComponent.mediaDaoProvider.get() as MediaDao),
                DuplicateMediaRepository(module.singletonComponent.mediaDaoProvider.get() as MediaDao))
            4 -> return SettingsToggler(component.contextModule.context.also { Checks.requireProvided(it) })
            // Two contexts are checked and passed: the thumbnail writer gets
            // module.singletonComponent's context and the container gets component's. Each DAO is
            // fetched from a different component.
            5 -> return ServiceContainer(
                component.mediaDaoProvider.get() as MediaDao,
                MediaThumbnailWriter(
                    module.singletonComponent.contextModule.context.also { Checks.requireProvided(it) },
                    module.singletonComponent.mediaDaoProvider.get() as MediaDao),
                module.providerF.get() as SettingsToggler,
                component.contextModule.context.also { Checks.requireProvided(it) })
            // The sender's repository over its own socket manager, which its packet writer also
            // writes through; the peer's device information is the DeviceInfoStorage (id 42).
            7 -> {
                val appLogger = component.appLoggerProvider.get() as AppLogger
                val wifiInfoProvider = component.wifiInfoProvider.get() as WifiInfoProvider
                val socketServerManager = SocketServerManager(component.contextModule.context.also { Checks.requireProvided(it) }, appLogger, wifiInfoProvider)
                val json = SupportHolder((component.moshiBuilderProvider.get() as Moshi.Builder).build())
                val deviceInfoStorage = component.deviceInfoStoreProvider.get() as DeviceInfoStorage
                return DataSenderRepository(
                    DispatcherProvider(28),
                    socketServerManager,
                    SenderDiscoveryAgent(),
                    SenderCommandPackets(json),
                    SenderCapabilityPackets(),
                    PacketHandler(CapabilityInteractor(), JsonTimeEstimationParser(json), json, deviceInfoStorage),
                    deviceInfoStorage,
                    appLogger,
                    component.transferPreferencesProvider.get() as TransferSessionRepository,
                    // The capability senders (app.sync), over the repository's socket manager.
                    TransferController(mapOf(Capability.CONTACTS to ContactBackupUploader(ContactSource(component.contextModule.context.also { Checks.requireProvided(it) }, ComponentHolder()), SmartNetworkFilter(socketServerManager), json)), DispatcherProvider(28)),
                    CapabilityPlanner(DateTimeProvider(null), CapabilityInteractor()),
                    SocketPacketWriter(socketServerManager),
                    SenderFailureLog(appLogger),
                    ContactMatcher((component.migrationDatabaseProvider.get() as MigrationDatabase).getTransferredDataDao(), MultiTypeWrapper(13)),
                    CapabilityInteractor(),
                    component.connectivityMonitorProvider.get() as ConnectivityMonitor,
                    wifiInfoProvider)
            }
            else -> throw AssertionError(index)
        }
    }
}
