package app.di

import androidx.compose.ui.platform.b1_2
import androidx.work.k0_2
import app.backup.scan.ScreenSettingsCollector
import app.backup3.BookmarkMigrationJob
import app.backup3.CalendarMigrationJob
import app.backup3.ChatExporter
import app.backup3.ContactsMigrationJob
import app.backup3.MigrationSyncTask
import app.mapping2.CommonUtils
import app.config.ConfigurationHolder
import app.contacts5.CapabilitySupportChecker
import app.contacts5.ContactMigrator
import app.contacts5.ContactResources
import app.contacts5.ProgressTimer
import app.core.MultiTypeWrapper
import app.json.SupportHolder
import app.media.di.ServiceContainer
import app.media.duplicates.DuplicateMediaRepository
import app.media.similar.SimilarImageRepository
import app.media7.MediaRepository
import app.mediathumb.MediaThumbnailWriter
import app.migration.CategoryMigrator
import app.migration.ContactModelLoader
import app.migration.EventSyncer
import app.migration.FileBackupMover
import app.migration.MmsStore
import app.migration.PartFileImporter
import app.transfer4.AlbumLoader
import app.transfer4.AppTransferHandler
import app.transfer4.AudioPacketHandler
import app.transfer4.BookmarkPacketHandler
import app.transfer4.CallLogSyncHandler
import app.transfer4.ContactsSyncHandler
import app.transfer4.FileCommandHandler
import app.transfer4.FileHandler
import app.transfer4.FileHandler2
import app.transfer4.LineHandler
import app.transfer4.MediaTransferHandler
import app.transfer4.MmsHandler
import app.transfer4.PacketDispatcher
import app.packets.PacketParser
import app.transfer4.RemoteMessageHandler
import app.transfer4.SettingsHandler
import app.transfer4.SmsHandler
import app.transfer4.TransferCoordinator
import app.transfer4.VideoHandler
import app.selection2.SelectionCache
import app.share.ApkDirectoryProvider
import app.sync2.ApplicationTransferHandler
import app.sync2.MmsTransferReceiver
import app.time.DateTimeProvider
import app.transfer3.DataReceiverRepo
import app.transfer3.TransferSpeedTracker
import app.transfer3.TransferTimeProvider
import app.transfer5.TransferredDataRepository
import app.transport.Transport
import app.work.EventLogger
import net.valnelor.AndroidImageHelper

/**
 * The bindings of AppServiceFactory (ids 3, 5 and 6: the media repository,
 * the storage cleaner's service container and the data receiver) moved here unchanged, so that the
 * rest of the factory builds: they name transfer and media classes that are not in the build yet.
 * Each goes back into AppServiceFactory.get once it compiles; until then those ids throw.
 * Id 6 is back in AppServiceFactory with the packet handlers that build; this one keeps the full
 * list of handlers, whose others wait on classes not in the build.
 */
internal fun AppServiceFactory.pendingBinding(): Any? {
        when (index) {
            6 -> return DataReceiverRepo(
                EventLogger(28),
                PacketDispatcher(
                    listOf<PacketParser>(
                        ContactsSyncHandler(ContactsMigrationJob(
                            EventLogger(28),
                            ProgressTimer(),
                            component.crashReporter.get(),
                            ContactModelLoader(
                                ContactMigrator(component.appContext.get(), component.createAuthSessionManager(), AndroidImageHelper()),
                                ContactResources(component.appContext.get()),
                                component.createSupportHolder()))),
                        MediaTransferHandler(
                            component.createStorageHelper(),
                            component.createCalendarHelper(),
                            component.createSupportHolder(),
                            component.createUploadSender()),
                        VideoHandler(
                            component.createStorageHelper(),
                            component.createCalendarHelper(),
                            component.createSupportHolder(),
                            component.createUploadSender()),
                        AudioPacketHandler(
                            component.createStorageHelper(),
                            component.createCalendarHelper(),
                            component.createSupportHolder(),
                            component.createUploadSender(),
                            component.deviceInfoStoreProvider.get()),
                        SmsHandler(MigrationSyncTask(
                            EventLogger(28),
                            ProgressTimer(),
                            component.createSupportHolder(),
                            component.createSmsContentWriter())),
                        MmsHandler(
                            MmsTransferReceiver(component.appContext.get()),
                            app.transfer4.MmsImporter(
                                EventLogger(28),
                                MmsStore(
                                    component.createSupportHolder(),
                                    b1_2(component.appContext.get(), 2),
                                    CommonUtils(17)))),
                        CallLogSyncHandler(MigrationSyncTask(
                            EventLogger(28),
                            ProgressTimer(),
                            component.createSupportHolder(),
                            component.createCallLogHelper())),
                        RemoteMessageHandler(CalendarMigrationJob(
                            EventLogger(28),
                            ProgressTimer(),
                            EventSyncer(
                                component.createSupportHolder(),
                                component.createAuthSessionManager(),
                                component.appConfigProvider.get()))),
                        AppTransferHandler(
                            ApplicationTransferHandler(
                                component.createSupportHolder(),
                                ApkDirectoryProvider(component.appConfigProvider.get(), component.createMediaHelper())),
                            component.createVideoHelper(),
                            component.transferSessionRepositoryProvider.get(),
                            component.createUploadSender()),
                        BookmarkPacketHandler(BookmarkMigrationJob(
                            EventLogger(28),
                            ProgressTimer(),
                            CategoryMigrator(
                                component.createSupportHolder(),
                                component.bookmarkRepositoryProvider.get(),
                                CommonUtils(18)))),
                        FileHandler2(
                            component.createMemoHelper(),
                            ChatExporter(
                                EventLogger(28),
                                ProgressTimer(),
                                PartFileImporter(
                                    component.createMediaHelper(),
                                    component.createClipboardDataSource()),
                                1)),
                        SettingsHandler(
                            component.createMemoHelper(),
                            MigrationSyncTask(
                                EventLogger(28),
                                ProgressTimer(),
                                component.createSupportHolder(),
                                ScreenSettingsCollector(component.appContext.get()))),
                        FileCommandHandler(
                            component.createMemoHelper(),
                            ChatExporter(
                                EventLogger(28),
                                ProgressTimer(),
                                FileBackupMover(
                                    Transport(component.createMediaHelper()),
                                    component.createClipboardDataSource()),
                                2)),
                        LineHandler(
                            component.createMemoHelper(),
                            ChatExporter(
                                EventLogger(28),
                                ProgressTimer(),
                                FileBackupMover(
                                    Transport(component.createMediaHelper()),
                                    component.createClipboardDataSource()),
                                0)),
                        FileHandler(
                            component.createMemoHelper(),
                            component.createCalendarHelper(),
                            component.createSupportHolder(),
                            component.createUploadSender())).also { Checks.requireProvided(it) },
                    app.transfer4.CommandsParser(
                        CapabilitySupportChecker(
                            component.createSupportHolder(),
                            component.createCloudHelper(),
                            component.transferSessionRepositoryProvider.get()),
                        component.transferSessionRepositoryProvider.get(),
                        component.createSupportHolder()),
                    component.createSupportHolder(),
                    component.deviceInfoStoreProvider.get(),
                    TransferCoordinator(
                        CapabilitySupportChecker(
                            component.createSupportHolder(),
                            component.createCloudHelper(),
                            component.transferSessionRepositoryProvider.get()),
                        component.createSupportHolder(),
                        component.deviceInfoStoreProvider.get(),
                        component.createUploadSender(),
                        component.createCalendarHelper(),
                        component.createVideoHelper(),
                        ApplicationTransferHandler(
                            component.createSupportHolder(),
                            ApkDirectoryProvider(component.appConfigProvider.get(), component.createMediaHelper())),
                        component.createStorageHelper())),
                component.contactSyncRepositoryProvider.get(),
                component.createBackupHelper(),
                TransferTimeProvider(DateTimeProvider(null)),
                TransferSpeedTracker(
                    component.deviceInfoStoreProvider.get(),
                    component.transferSessionRepositoryProvider.get(),
                    DateTimeProvider(null),
                    EventLogger(28)),
                component.createProgressHelper(),
                AppComponent.provideAuthHelper(component),
                ConfigurationHolder(component.appConfigProvider.get()),
                TransferredDataRepository(
                    MultiTypeWrapper(DateTimeProvider(null)),
                    component.transferRepositoryProvider.get(),
                    DateTimeProvider(null)),
                component.connectivityMonitorProvider.get(),
                component.createNetworkHelper(),
                component.deviceInfoStoreProvider.get(),
                component.createCloudHelper(),
                component.createCompressHelper(),
                k0_2(),
                component.appLoggerProvider.get())
            else -> throw AssertionError(index)
        }
}
