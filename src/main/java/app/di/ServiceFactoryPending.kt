package app.di

import adinit.AdNetworkInitializer
import ad.AdNetwork
import android.content.Context
import androidx.compose.ui.platform.b1_2
import analytics.AnalyticsRepository as PurchaseLauncher
import app.category.CategoryDatabaseCallback
import bookmarkrepo.BookmarkRepository
import app.bookmarks.BookmarkRepositoryImpl
import app.bookmarks.data.CategoryDao
import category.CategoryRepositoryImpl
import com.zalrozo.bookmarks.engine.internal.database.BookmarksDatabase
import com.zalrozo.migration.persistence.MigrationDatabase
import common.DispatcherProvider
import app.core.model.AppConfig as ApplicationConfiguration
import app.events.EventLogger as ConsentManager
import hotspot.HotspotController
import logging.AppLogger
import app.mapping2.EntityMapper
import app.core.MultiTypeWrapper
import matching.ContactMatcher
import app.ads.MaxAdProvider
import app.ads.ConsentManager as MaxSdkInitializer
import app.transfer2.CategoryConverter as TransferredDataDao
import migrations.MigrationSchema
import app.core2.ConnectivityMonitor
import app.core2.NetworkMonitor
import networkcheck.NetworkValidator
import app.types.PreferenceStore
import session.TransferSessionRepository
import app.core.MultiTypeWrapper as ConsentAwareProvider
import time.DateTimeProvider
import app.transfer6.CapabilityPlanner
import app.transfer6.SmartNetworkFilter
import transfer.TransferController
import transfer.TransferPreferences
import wificonnect.ConnectionManager
import wificonnectimpl.ConnectionManagerImpl

/**
 * The bindings of ServiceFactory whose classes are not in the build yet (the workers' switching
 * factories, the ad network initializer, the bookmarks and migration databases, the transfer
 * engine's services), moved here unchanged so that the rest of the factory builds. Each goes back
 * into ServiceFactory.get once it compiles; until then those ids throw.
 */
@Suppress("UNCHECKED_CAST")
internal fun ServiceFactory.pendingBinding(): Any {
        return when (id) {
            // Ids 3, 6, 9, 10, 12 and 15 return a SwitchingFactory rather than a finished object,
            // with sub-ids 0 to 5 in that order. The real construction for those bindings is
            // chosen by SwitchingFactory's own id.
            45 -> {
                val context = component.applicationContextModule.applicationContext
                iz.n_2.a0(context)
                val appLogger = component.appLoggerProvider.get() as AppLogger
                val networkHelper = component.networkHelper()
                ConnectionManagerImpl(context, appLogger, networkHelper)
            }
            47 -> {
                val connectionManager = component.connectionManagerProvider.get() as ConnectionManager
                SmartNetworkFilter(connectionManager)
            }
            49 -> {
                // The dispatchers from DispatcherProvider(28) and from
                // component.dispatcherProvider() are passed in separate positions. The argument
                // list below must keep that order.
                val dispatcherProvider = DispatcherProvider(28)
                val connectionManager = component.connectionManagerProvider.get() as ConnectionManager
                val context = component.applicationContextModule.applicationContext
                iz.n_2.a0(context)
                val networkValidator = NetworkValidator(context, component.networkHelper())
                val transferUiHelper = component.transferUiHelper()
                val fileScanner = component.fileScanner()
                val installedAppsProvider = component.installedAppsProvider()
                val transferPreferences = component.transferPreferencesProvider.get() as TransferPreferences
                val appLogger = component.appLoggerProvider.get() as AppLogger
                val transferSessionRepository =
                    component.transferSessionRepositoryProvider.get() as TransferSessionRepository
                val packetDataHolder = component.packetDataHolder()
                val capabilityPlanner = CapabilityPlanner(DateTimeProvider(null), component.cloudHelper())
                val jsonConverterFactory = component.jsonConverterFactory()
                val transferDispatcherProvider = component.dispatcherProvider()
                val transferredDataDao = component.transferredDataDaoProvider.get() as TransferredDataDao
                // ContactMatcher reads the TransferredDataDao from the migration database (case
                // 48). Matches therefore depend on what earlier transfers recorded there.
                val contactMatcher = ContactMatcher(transferredDataDao, MultiTypeWrapper(13))
                val cloudHelper = component.cloudHelper()
                // The monitor comes from connectivityMonitorProvider, which is what case 39 builds
                // on top of NetworkMonitor.
                val connectivityMonitor = component.connectivityMonitorProvider.get() as ConnectivityMonitor
                val networkHelper = component.networkHelper()
                TransferController(
                    dispatcherProvider,
                    connectionManager,
                    networkValidator,
                    transferUiHelper,
                    fileScanner,
                    installedAppsProvider,
                    transferPreferences,
                    appLogger,
                    transferSessionRepository,
                    packetDataHolder,
                    capabilityPlanner,
                    jsonConverterFactory,
                    transferDispatcherProvider,
                    contactMatcher,
                    cloudHelper,
                    connectivityMonitor,
                    networkHelper
                )
            }
            else -> throw AssertionError(id)
        }
}
