package app.di

import app.backup.BackupAndRestore
import app.backup.CalendarRepository
import app.backup.ContactSource
import app.backup.InstalledAppsRepository
import app.backup.LogDirectories
import app.backup.scan.CallLogSource
import app.backup.scan.SmsContentWriter
import app.base2.SocketServerManager
import app.content.ComponentHolder
import app.core2.WifiInfoProvider
import app.database.JsonConverterFactory
import app.device.JsonTimeEstimationParser
import app.device.PacketHandler
import app.format.units.Capability
import app.glue.CameraQrRepository
import app.importer.DirectoryProvider
import app.json.SupportHolder
import app.logging.AppLogger
import app.mapping2.CommonUtils
import app.media.mapping.DataEncoder
import app.media.mapping.MoshiMapper
import app.provider.resolver.ContentResolverImpl
import app.sync.AppTransferSender
import app.sync.AssetSyncer
import app.sync.BookmarkSyncer
import app.backup.scan.BookmarkCategoryLoader
import app.bookmarks.repo.BookmarkRepository
import app.backup.scan.MemoFileFinder
import app.device4.DeviceInfo
import files.FileUtil
import app.sync.CalendarSyncer
import app.sync.CallLogUploader
import app.sync.ContactBackupUploader
import app.sync.FileUploader
import app.sync.FileUploader2
import app.sync.MediaSyncer
import app.sync.MediaSyncer2
import app.sync.MediaUploader
import app.sync.NetworkPacketSender
import app.sync.SmsUploader
import app.sync.PendingFileUploader
import app.backup.scan.WhatsAppFileLocator
import net.valnelor.PackageChecker
import app.transfer6.DeviceInfoStorage
import app.transfer6.SenderCapabilityPackets
import app.transfer6.SenderCommandPackets
import app.transfer6.SenderFailureLog
import app.transfer6.SmartNetworkFilter
import app.transfer6.TransferController
import app.util.Checks
import capability.CapabilityInteractor
import com.squareup.moshi.Moshi
import common.DispatcherProvider
import net.valnelor.AndroidImageHelper
import retrofit2.Retrofit
import session.TransferSessionRepository
import sharing.remote.DataSentRepository
import sharing.remote.DataTransferRepository
import sharing.remote.ReceiveRepository
import sharing.remote.RemoteShareApi

// The sender's collaborators, as the sender's repository takes them: built here for the
// activity-retained sender (AppServiceFactory id 7) and for the singleton one (ServiceFactory id
// 49, over the singleton socket manager of id 45), whose generated code asks the component for them.

private fun AppComponent.json() = SupportHolder((moshiBuilderProvider.get() as Moshi.Builder).build())

/** A remote share's packets go to the backend (DataSentRepository), its files to the backend's upload. */
internal fun AppComponent.remoteTransferRepository(): DataTransferRepository {
    val moshi = (moshiBuilderProvider.get() as Moshi.Builder).build()
    val remoteService = (retrofitProvider.get() as Retrofit).create(RemoteShareApi::class.java)
    return DataTransferRepository(DataSentRepository(DataEncoder(CommonUtils(), 0), remoteService),
        ReceiveRepository(MoshiMapper(moshi), DataEncoder(CommonUtils(), 1), remoteService, DispatcherProvider(28)), CommonUtils())
}

/** The capability senders (app.sync), over [socketServerManager]; a remote share's go through [transferRepository]. */
internal fun AppComponent.capabilitySenders(socketServerManager: SocketServerManager, transferRepository: DataTransferRepository): TransferController {
    val context = contextModule.context.also { Checks.requireProvided(it) }
    val json = json()
    val moshi = (moshiBuilderProvider.get() as Moshi.Builder).build()
    val remoteService = (retrofitProvider.get() as Retrofit).create(RemoteShareApi::class.java)
    val deviceInfoStorage = deviceInfoStoreProvider.get() as DeviceInfoStorage
    val packetSender = NetworkPacketSender(SmartNetworkFilter(socketServerManager), JsonConverterFactory(moshi, transferRepository))
    val fileUploader = { FileUploader(SmartNetworkFilter(socketServerManager), CameraQrRepository(remoteService, json, DispatcherProvider(28))) }
    return TransferController(mapOf(Capability.CONTACTS to ContactBackupUploader(ContactSource(context, ComponentHolder()), SmartNetworkFilter(socketServerManager), json),
        Capability.SMS to SmsUploader(SmsContentWriter(ContentResolverImpl(context), BackupAndRestore(context), AndroidImageHelper()), json, SmartNetworkFilter(socketServerManager)),
        Capability.CALL_LOGS to CallLogUploader(CallLogSource(ContentResolverImpl(context), BackupAndRestore(context)), SmartNetworkFilter(socketServerManager), json),
        Capability.CALENDERS to CalendarSyncer(CalendarRepository(ComponentHolder(context, AndroidImageHelper())), SmartNetworkFilter(socketServerManager), json),
        Capability.PICTURES to MediaSyncer(repository.EventLogger(context), fileUploader(), packetSender, json),
        Capability.VIDEOS to MediaSyncer2(repository.EventLogger(context), fileUploader(), packetSender, json),
        Capability.AUDIOS to MediaUploader(repository.EventLogger(context), fileUploader(), packetSender, json),
        Capability.APPS to AppTransferSender(InstalledAppsRepository(core.ApplicationRepository(context)), SmartNetworkFilter(socketServerManager), json, deviceInfoStorage, transferPreferencesProvider.get() as TransferSessionRepository, fileUploader(), packetSender),
        Capability.FILES to FileUploader2(packetSender, LogDirectories(DirectoryProvider(context)), json, fileUploader()),
        Capability.BOOKMARKS to BookmarkSyncer(SmartNetworkFilter(socketServerManager), json, BookmarkCategoryLoader(bookmarkRepositoryImplProvider.get() as BookmarkRepository, CommonUtils())),
        Capability.MEMOS to AssetSyncer(SmartNetworkFilter(socketServerManager), MemoFileFinder(DeviceInfo(context, AndroidImageHelper()), DirectoryProvider(context), FileUtil()), fileUploader()),
        Capability.WHATSAPP to PendingFileUploader(SmartNetworkFilter(socketServerManager), WhatsAppFileLocator(DirectoryProvider(context), PackageChecker(context, AndroidImageHelper()), FileUtil()), fileUploader())), DispatcherProvider(28))
}

internal fun AppComponent.networkHelper(): WifiInfoProvider = wifiInfoProvider.get() as WifiInfoProvider

internal fun AppComponent.transferUiHelper() = SenderCommandPackets(json())

internal fun AppComponent.fileScanner() = SenderCapabilityPackets()

internal fun AppComponent.installedAppsProvider() =
    PacketHandler(CapabilityInteractor(), JsonTimeEstimationParser(json()), json(), deviceInfoStoreProvider.get() as DeviceInfoStorage)

internal fun AppComponent.packetDataHolder() =
    capabilitySenders(connectionManagerProvider.get() as SocketServerManager, remoteTransferRepository())

internal fun AppComponent.cloudHelper() = CapabilityInteractor()

internal fun AppComponent.dispatcherProvider() = SenderFailureLog(appLoggerProvider.get() as AppLogger)
