/*
 * Builds one object graph on each get(), picked by a fixed index: media and settings services for
 * indexes 0 to 5, the transfer sender's repository for 7 and the receiver's repository for 6. Its
 * inputs come from AppComponent's providers and context and from the retained component (module),
 * including module.singletonComponent. Nothing is cached here, so every returning call constructs
 * new top-level objects and shares only what those providers hand back. Within one call, locals
 * such as the JSON holder, the Wi-Fi provider and the device information storage are built once
 * and passed to each collaborator that needs them.
 */
package app.di

import app.contacts.ContactsActionRepositoryImpl
import app.backup3.MediaExporter
import app.backup3.CalendarMigrationJob
import app.backup3.ChatExporter
import app.backup.BackupAndRestore
import app.backup.scan.CallLogSource
import app.backup.scan.ScreenSettingsCollector
import app.backup.scan.SmsContentWriter
import app.mapping2.CommonUtils
import app.migration.EventSyncer
import app.migration.FileBackupMover
import app.migration.MmsStore
import app.migration.PartFileImporter
import app.provider.resolver.ContentResolverImpl
import app.sync2.MmsTransferReceiver
import app.transfer4.AppTransferHandler
import app.transfer4.AudioPacketHandler
import app.transfer4.BookmarkPacketHandler
import app.backup3.BookmarkMigrationJob
import app.migration.CategoryMigrator
import app.bookmarks.BookmarkRepositoryImpl
import app.transfer4.ContactsSyncHandler
import app.backup3.ContactsMigrationJob
import app.migration.ContactModelLoader
import app.contacts5.ContactMigrator
import app.contacts5.ContactResources
import app.analytics.CrashReporter
import app.transfer4.CallLogSyncHandler
import app.transfer4.FileCommandHandler
import app.transfer4.FileHandler2
import app.transfer4.LineHandler
import app.transfer4.MmsHandler
import app.transfer4.MmsImporter
import app.transfer4.RemoteMessageHandler
import app.transfer4.SettingsHandler
import app.transfer4.SmsHandler
import app.transport.Transport
import androidx.compose.ui.platform.b1_2
import javax.inject.Provider
import net.valnelor.AndroidImageHelper
import app.backup3.MigrationSyncTask
import app.backup.scan.ApplicationMapper
import app.transfer2.TransferDaoHolder
import app.sync2.ApplicationTransferHandler
import app.share.ApkDirectoryProvider
import app.config.ConfigurationHolder
import app.contacts5.CapabilitySupportChecker
import app.contacts5.PacketBuilder
import app.transfer3.toKdtData
import app.contacts5.ProgressTimer
import app.contacts6.EventsHolder
import app.content.ComponentHolder
import app.core.model.AppConfig
import app.database.DataTransport
import app.database.RemoteTransport
import app.device3.ConnectionPacketBuilder
import app.device3.DeviceInfoCollector
import app.contacts5.CapabilityPacketHandler
import app.transfer3.CapabilityRequest
import app.device4.DeviceInfo
import deviceinfo.DeviceIdSource
import app.importer.DirectoryProvider
import app.importer.FileManager
import app.migration.MediaFileImporter
import app.sync2.InternalFileWriter
import app.sync2.MediaFileReceiver
import app.transfer3.DataReceiverRepo
import app.transfer3.TransferTimeCalculation
import app.transfer3.TransferTimeProvider
import app.transfer4.ApplicationFileTransfer
import app.transfer4.CommandsParser
import app.transfer4.FileHandler
import app.transfer4.MediaTransferHandler
import app.transfer4.PacketDispatcher
import app.transfer4.SyncWorker
import app.transfer4.TransferCoordinator
import app.transfer4.VideoHandler
import app.transfer5.TransferredDataRepository
import common.EventLogger
import fileutil.FileUtil
import retrofit2.Retrofit
import sharing.remote.RemoteSessionClient
import sharing.remote.RemoteShareApi
import sharing.remote.DataSentRepository
import sharing.remote.DataTransferRepository
import sharing.remote.ReceiveRepository
import app.media.mapping.DataEncoder
import app.media.mapping.MoshiMapper
import app.glue.CameraQrRepository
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
import app.sync.SmsUploader
import app.sync.CallLogUploader
import app.sync.CalendarSyncer
import app.sync.FileUploader
import app.sync.MediaSyncer
import app.sync.MediaSyncer2
import app.sync.MediaUploader
import app.sync.AppTransferSender
import app.sync.FileUploader2
import app.backup.LogDirectories
import app.backup.InstalledAppsRepository
import app.sync.NetworkPacketSender
import app.database.JsonConverterFactory
import app.backup.CalendarRepository
import app.backup.ContactSource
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
 * component supplies application-wide providers and the context, and module supplies the retained
 * component's providers. index is a val, so a given AppServiceFactory yields the same kind of
 * object on every get(). The only exception is an index outside the handled cases, which throws
 * every time.
 */
class AppServiceFactory(val component: AppComponent, val module: ActivityRetainedComponent, val index: Int) : Provider<Any?> {
    /**
     * Any index outside 0 to 7 throws an AssertionError that carries the index. A misnumbered
     * binding therefore fails on its first get() instead of returning null.
     */
    override fun get(): Any? {
        // The index selects which binding this provider creates
        when (index) {
            // Cases 0 to 2 read nothing from component or module; each builds its object from
            // constructors alone.
            0 -> return NetworkStateMonitor()
            // Built with no arguments, so each get() returns an instance that shares nothing with
            // earlier ones through this factory.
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
            // A new toggler is built on every call. Cases 3 and 5 don't build one; they take
            // theirs from module.providerF, cast to SettingsToggler.
            4 -> return SettingsToggler(component.contextModule.context.also { Checks.requireProvided(it) })
            // Mixes two sources: the container's own DAO and the trailing context come from
            // component, while the thumbnail writer's context and DAO come from
            // module.singletonComponent. Each context is passed through Checks.requireProvided
            // first.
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
                // Makes Checks.requireProvided run on the context before any socket or JSON object
                // is built. The constructors below read component.contextModule.context again, and
                // SenderDiscoveryAgent receives it without the check.
                val context = component.contextModule.context.also { Checks.requireProvided(it) }
                // This one logger is shared by the socket manager, SenderFailureLog and the
                // repository.
                val appLogger = component.appLoggerProvider.get() as AppLogger
                // One WifiInfoProvider serves the socket manager, the discovery agent and the
                // repository's last argument.
                val wifiInfoProvider = component.wifiInfoProvider.get() as WifiInfoProvider
                // Created once per call, so a second get() builds a second manager. Within this
                // call the repository, component.capabilitySenders and SocketPacketWriter all
                // receive this same instance.
                val socketServerManager = SocketServerManager(component.contextModule.context.also { Checks.requireProvided(it) }, appLogger, wifiInfoProvider)
                // A Moshi is built from the provider's builder and wrapped once;
                // SenderCommandPackets, JsonTimeEstimationParser and PacketHandler all share this
                // holder.
                val json = SupportHolder((component.moshiBuilderProvider.get() as Moshi.Builder).build())
                // The same storage instance goes into PacketHandler and directly into the
                // repository, so both hold one object.
                val deviceInfoStorage = component.deviceInfoStoreProvider.get() as DeviceInfoStorage
                // A remote share's packets go to the backend (DataSentRepository), its files to the
                // backend's upload (CameraQrRepository's remote form).
                val transferRepository = component.remoteTransferRepository()
                // Each CapabilityInteractor here is a separate new instance: one inside
                // PacketHandler, one inside CapabilityPlanner and one passed directly. They share
                // no state through this factory. ContactMatcher reads the transferred data DAO
                // from the migration database provider.
                return DataSenderRepository(
                    DispatcherProvider(28),
                    socketServerManager,
                    SenderDiscoveryAgent(component.contextModule.context, wifiInfoProvider),
                    SenderCommandPackets(json),
                    SenderCapabilityPackets(),
                    PacketHandler(CapabilityInteractor(), JsonTimeEstimationParser(json), json, deviceInfoStorage),
                    deviceInfoStorage,
                    appLogger,
                    component.transferPreferencesProvider.get() as TransferSessionRepository,
                    // The capability senders (app.sync), over the repository's socket manager.
                    component.capabilitySenders(socketServerManager, transferRepository),
                    CapabilityPlanner(DateTimeProvider(null), CapabilityInteractor()),
                    SocketPacketWriter(socketServerManager, transferRepository),
                    SenderFailureLog(appLogger),
                    ContactMatcher((component.migrationDatabaseProvider.get() as MigrationDatabase).getTransferredDataDao(), MultiTypeWrapper(13)),
                    CapabilityInteractor(),
                    component.connectivityMonitorProvider.get() as ConnectivityMonitor,
                    wifiInfoProvider)
            }
            // The receiver's repository over its own socket manager; the packet dispatcher hands
            // each packet to the handlers whose classes are in the build (the others wait in
            // AppServiceFactoryPending's case 6). The answers the receiver builds (PacketBuilder,
            // ConnectionPacketBuilder) wait on app.contacts5.CapabilityPacketHandler and
            // app.device3.DeviceInfoCollector, which are not in the build.
            6 -> {
                // As in case 7, the context is checked once up front. Unlike case 7, this checked
                // value is the one passed to every collaborator below, including the socket
                // manager.
                val context = component.contextModule.context.also { Checks.requireProvided(it) }
                // Shared by the socket manager and the repository.
                val appLogger = component.appLoggerProvider.get() as AppLogger
                // Shared by DeviceInfoCollector, the socket manager and the repository.
                val wifiInfoProvider = component.wifiInfoProvider.get() as WifiInfoProvider
                // This holder, built from a fresh Moshi, is the JSON used by the handlers,
                // CommandsParser, TransferCoordinator, DeviceInfoCollector,
                // CapabilityPacketHandler and the snapshot branch of PacketBuilder. The backend
                // repository builds its own Moshi separately.
                val json = SupportHolder((component.moshiBuilderProvider.get() as Moshi.Builder).build())
                // One storage instance reaches AudioPacketHandler, the dispatcher,
                // TransferCoordinator, TransferTimeCalculation and the repository itself.
                val deviceInfoStorage = component.deviceInfoStoreProvider.get() as DeviceInfoStorage
                // transferSession is shared by AppTransferHandler, both CapabilitySupportChecker
                // instances, CommandsParser and TransferTimeCalculation.
                val transferSession = component.transferPreferencesProvider.get() as TransferSessionRepository
                // appConfig feeds MediaFileImporter, DeviceInfoCollector, EventSyncer, both
                // ApkDirectoryProvider instances and ConfigurationHolder.
                val appConfig = component.appConfigProvider.get() as AppConfig
                // This is a factory lambda, not an instance: each mediaExporter() call builds a
                // new MediaExporter with its own importer and timer. It is called five times, for
                // MediaTransferHandler, VideoHandler, AudioPacketHandler, FileHandler and
                // TransferCoordinator, so none of them share exporter state.
                val mediaExporter = {
                    MediaExporter(
                        EventLogger(),
                        MediaFileImporter(EventsHolder(context), appConfig, DirectoryProvider(context), FileUtil(), FileManager(DirectoryProvider(context), FileUtil())),
                        ProgressTimer())
                }
                // Built once and used twice: CapabilityPacketHandler receives it, and
                // ConnectionPacketBuilder gets the bound reference deviceInfoCollector::collect.
                // Each collect call therefore runs on this same instance.
                val deviceInfoCollector = DeviceInfoCollector(
                    DeviceInfo(context, AndroidImageHelper()),
                    component.deviceIdProvider.get() as DeviceIdSource,
                    BackupAndRestore(context),
                    appConfig,
                    wifiInfoProvider,
                    DirectoryProvider(context),
                    json)
                // Used only as the fallback of the PacketBuilder lambda. A request that matches
                // none of the earlier checks is cast to CapabilityRequest and passed to
                // buildResponse, so a request of any other type fails the cast.
                val capabilityPacketHandler = CapabilityPacketHandler(
                    json,
                    AppComponent.provideMessageHelper(component),
                    mapping.EventLogger(),
                    AndroidImageHelper(),
                    DirectoryProvider(context),
                    DeviceInfo(context, AndroidImageHelper()),
                    deviceInfoCollector,
                    capability.CapabilityInteractor())
                // The dispatcher gets fifteen SyncWorker handlers. Each is built with its own new
                // EventLogger, ProgressTimer, writer or receiver, so of the locals here only
                // context, json, appConfig, transferSession and deviceInfoStorage are shared
                // between them. The ApplicationFileTransfer inside TransferCoordinator is the only
                // one whose ComponentHolder receives upload dependencies; the others get
                // ComponentHolder() with no arguments. In PacketBuilder the checks run in order
                // and the first match wins. The keep-alive check uses === against
                // AppUtils.instanceV, so only that exact object matches.
                return DataReceiverRepo(
                    DispatcherProvider(28),
                    PacketDispatcher(
                        listOf<SyncWorker>(
                            ContactsSyncHandler(ContactsMigrationJob(
                                EventLogger(),
                                ProgressTimer(),
                                component.crashReporter.get() as CrashReporter,
                                ContactModelLoader(
                                    ContactMigrator(context, ComponentHolder(context, AndroidImageHelper()), AndroidImageHelper()),
                                    ContactResources(context),
                                    json))),
                            MediaTransferHandler(MediaFileReceiver(context), mediaExporter(), json, ApplicationFileTransfer(ComponentHolder())),
                            VideoHandler(MediaFileReceiver(context), mediaExporter(), json, ApplicationFileTransfer(ComponentHolder())),
                            AudioPacketHandler(MediaFileReceiver(context), mediaExporter(), json, ApplicationFileTransfer(ComponentHolder()), deviceInfoStorage),
                            SmsHandler(MigrationSyncTask(EventLogger(), ProgressTimer(), json, SmsContentWriter(ContentResolverImpl(context), BackupAndRestore(context), AndroidImageHelper()))),
                            MmsHandler(MmsTransferReceiver(context), MmsImporter(EventLogger(), MmsStore(json, b1_2(context, 2), CommonUtils(17)))),
                            CallLogSyncHandler(MigrationSyncTask(EventLogger(), ProgressTimer(), json, CallLogSource(ContentResolverImpl(context), BackupAndRestore(context)))),
                            RemoteMessageHandler(CalendarMigrationJob(EventLogger(), ProgressTimer(), EventSyncer(json, ComponentHolder(context, AndroidImageHelper()), appConfig))),
                            AppTransferHandler(
                                ApplicationTransferHandler(json, ApkDirectoryProvider(appConfig, DirectoryProvider(context))),
                                MigrationSyncTask(EventLogger(), ProgressTimer(), json, ApplicationMapper(component.transferredFileDaoProvider.get() as TransferDaoHolder)),
                                transferSession,
                                ApplicationFileTransfer(ComponentHolder())),
                            BookmarkPacketHandler(BookmarkMigrationJob(
                                EventLogger(),
                                ProgressTimer(),
                                CategoryMigrator(json, component.bookmarkRepositoryImplProvider.get() as BookmarkRepositoryImpl, CommonUtils(18)))),
                            FileHandler2(InternalFileWriter(context), ChatExporter(EventLogger(), ProgressTimer(), PartFileImporter(DirectoryProvider(context), FileManager(DirectoryProvider(context), FileUtil())), 1)),
                            SettingsHandler(InternalFileWriter(context), MigrationSyncTask(EventLogger(), ProgressTimer(), json, ScreenSettingsCollector(context))),
                            FileCommandHandler(InternalFileWriter(context), ChatExporter(EventLogger(), ProgressTimer(), FileBackupMover(Transport(DirectoryProvider(context)), FileManager(DirectoryProvider(context), FileUtil())), 2)),
                            LineHandler(InternalFileWriter(context), ChatExporter(EventLogger(), ProgressTimer(), FileBackupMover(Transport(DirectoryProvider(context)), FileManager(DirectoryProvider(context), FileUtil())), 0)),
                            FileHandler(InternalFileWriter(context), mediaExporter(), json, ApplicationFileTransfer(ComponentHolder()))),
                        CommandsParser(CapabilitySupportChecker(json, CapabilityInteractor(), transferSession), transferSession, json),
                        json,
                        deviceInfoStorage,
                        TransferCoordinator(
                            CapabilitySupportChecker(json, CapabilityInteractor(), transferSession),
                            json,
                            deviceInfoStorage,
                            ApplicationFileTransfer(ComponentHolder(13, null, app.upload2.UploadDependencies((component.retrofitProvider.get() as Retrofit).create(RemoteShareApi::class.java), DispatcherProvider(28), app.consent.state.ViewUtilsBase(), app.upload2.PhotoUploaderImpl()))),
                            mediaExporter(),
                            MigrationSyncTask(EventLogger(), ProgressTimer(), json, ApplicationMapper(component.transferredFileDaoProvider.get() as TransferDaoHolder)),
                            ApplicationTransferHandler(json, ApkDirectoryProvider(appConfig, DirectoryProvider(context))),
                            MediaFileReceiver(context))),
                    SocketServerManager(context, appLogger, wifiInfoProvider),
                    // The receiver's progress (reportProgress's UIProgress) goes to the sender as ResponseBuilder
                    // (kept out) sends it: packet 112 with the time left; the receiving screen's stop
                    // (SmsTransferState) as packet 4; the keep-alive as packet 0; the snapshot of what arrived
                    // (KDTArrayInfo, on a reconnection) as packet 110.
                    PacketBuilder { request -> if (request is app.transfer3.UpdateTimeAndBytes) app.message.PacketFrame(112, request.time.toByteArray(), 0) else if (request is app.transfer3.SmsTransferState) app.message.PacketFrame(4, ByteArray(0), 0) else if (request === app.feature.AppUtils.instanceV) app.message.PacketFrame(0, "".toByteArray()) else if (request is app.transfer3.KDTArrayInfo) app.message.PacketFrame(110, json.toJsonList(com.zalrozo.migration.internal.data.model.KDTData::class.java, request.toKdtData()).toByteArray(), 0) else capabilityPacketHandler.buildResponse(request as CapabilityRequest) },
                    TransferTimeProvider(DateTimeProvider(null)),
                    TransferTimeCalculation(deviceInfoStorage, transferSession, DateTimeProvider(null), DispatcherProvider(28)),
                    DataTransport(RemoteTransport(RemoteSessionClient(((component.retrofitProvider.get()) as Retrofit).create(RemoteShareApi::class.java), DispatcherProvider(28))),
                        ((component.retrofitProvider.get()) as Retrofit).create(RemoteShareApi::class.java).let { remoteService ->
                            val moshi = (component.moshiBuilderProvider.get() as Moshi.Builder).build()
                            // Both repositories share the one RemoteShareApi bound by let.
                            // RemoteSessionClient and the upload dependencies in
                            // TransferCoordinator each come from their own create call. The two
                            // DataEncoder instances differ only in their second argument: 0 for
                            // sent data and 1 for received data.
                            DataTransferRepository(DataSentRepository(DataEncoder(CommonUtils(), 0), remoteService),
                                ReceiveRepository(MoshiMapper(moshi), DataEncoder(CommonUtils(), 1), remoteService, DispatcherProvider(28)), CommonUtils())
                        }),
                    AppComponent.provideAuthHelper(component),
                    ConfigurationHolder(appConfig),
                    TransferredDataRepository(
                        MultiTypeWrapper(13),
                        (component.migrationDatabaseProvider.get() as MigrationDatabase).getFileExtensionDao(),
                        DateTimeProvider(null)),
                    component.connectivityMonitorProvider.get() as ConnectivityMonitor,
                    wifiInfoProvider,
                    deviceInfoStorage,
                    et.CapabilityInteractor(),
                    ConnectionPacketBuilder(deviceInfoCollector::collect),
                    k0_2(),
                    appLogger)
            }
            else -> throw AssertionError(index)
        }
    }
}
