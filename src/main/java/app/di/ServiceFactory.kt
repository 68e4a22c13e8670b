/*
 * Resolves one dependency per integer binding id: get() switches on id, pulls the collaborators it
 * needs from the providers and helper methods on component, constructs the object and returns it
 * as Any. Ids 0 through 50 each have exactly one case, and any other id ends in an AssertionError
 * carrying that id. Nothing is cached here, so every call repeats the case's work, and cases that
 * call a constructor return a new object each time. Many types are referenced through import
 * aliases, so the name used in a case can differ from the class actually built; check the import
 * list before editing a case.
 */
package app.di

import com.squareup.moshi.Moshi
import com.zalrozo.migration.persistence.MigrationDatabase
import dagger.internal.Provider
import migrations.MigrationSchema
import app.category.CategoryDatabaseCallback
import app.bookmarks.BookmarkRepository
import app.bookmarks.BookmarkRepositoryImpl
import app.bookmarks.data.CategoryDao
import category.CategoryRepositoryImpl
import com.zalrozo.bookmarks.engine.internal.database.BookmarksDatabase
import app.mapping2.EntityMapper
import app.analytics.CrashReporter as CacheWrapper
import app.core.MultiTypeWrapper as ConsentAwareProvider
import app.core.MultiTypeWrapper
import app.events.EventLogger as ConsentManager
import app.ads.MaxAdProvider
import ad.AdNetwork
import adinit.AdNetworkInitializer
import app.ads.ConsentManager as MaxSdkInitializer
import limitation.CacheWrapper as AdImpressionStore
import limitation.AdLimitationChecker
import limitation.AdLimitationCheckerImpl
import welvevan.AdManager
import adinit.AdInitializer
import analytics.AnalyticsProvider
import android.content.Context
import androidx.compose.ui.platform.b1_2
import analytics.AdConfigurationRepository as PurchaseLauncher
import googleplay.Transport as CachedDataStore
import app.consent.state.ViewUtilsBase as DefaultCodec
import com.zalrozo.storage.engine.impl.data.database.MediaDatabase
import com.brabedor.module.contactcleanupcore.datasources.localdb.ContactRoomDatabase
import config.AppConfigurationProvider
import common.BackupAndRestore
import common.DispatcherProvider
import hotspot.HotspotController
import app.core.model.AppConfig as ApplicationConfiguration
import app.contacts4.ContactDao
import app.contacts4.RawContactDao
import contacts2.ContactsModule
import crashlytics.CrashlyticsKeyHelper
import billing.BillingClientLifecycle as SettingsDataStore
import billing.PurchaseLauncher as SettingsRepository
import device.DeviceInfoProvider
import app.device4.DeviceIdProvider
import app.devicelog.DeviceLogger
import net.valnelor.AndroidImageHelper
import app.database.JsonConverterFactory
import logging.AppLogger
import app.ads.AdConfigurationMapper
import app.core2.ConnectivityMonitor
import app.core2.NetworkMonitor
import app.types.PreferenceStore
import progress.ProgressHelper
import recovery.RecoveryHelper
import app.velritia.IdGenerator as TypedSerializer
import app.billing2.PurchaseRepository as SessionDataStore
import storage.EncryptionSchemeModel
import storage.JsonPreferences
import time.DateTimeProvider
import app.datetime.DateFormatter
import app.transfer6.DeviceInfoStorage
import wificonnectimpl.ConnectionManagerImpl
import wificonnect.ConnectionManager
import app.transfer6.SmartNetworkFilter
import app.transfer6.SenderDiscoveryAgent
import app.transfer6.SocketPacketWriter
import app.transfer6.CapabilityPlanner
import transfer.TransferController
import transfer.TransferPreferences
import session.TransferSessionRepository
import matching.ContactMatcher
import app.transfer2.CategoryConverter as TransferredDataDao
import app.share.TransferModeStorage
import app.core2.WifiInfoProvider
import repository.BillingRepository as DataStoreWrapper

/**
 * Creates the dependency bound to [id] from the bindings held by [component].
 */
class ServiceFactory(
    @JvmField val component: AppComponent,
    @JvmField val id: Int
) : Provider<Any> {

    /**
     * Values from component providers arrive as Any and are narrowed with as, so a binding of the
     * wrong type throws ClassCastException at that cast at run time, not at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // when matches on the value of id, so the scattered order of the branches below has no
        // effect on which one runs.
        return when (id) {
            0 -> {
                // SettingsDataStore is the alias of BillingClientLifecycle; it gets a fresh codec,
                // serializer and dispatcher provider on each call, none of them shared with case
                // 1.
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                SettingsDataStore(context, DefaultCodec(), TypedSerializer(), DispatcherProvider(26))
            }
            1 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                // A new SessionDataStore (alias of PurchaseRepository) is made on every call and
                // wrapped three layers deep: DataStoreWrapper, then CachedDataStore, then
                // SettingsRepository (alias of PurchaseLauncher), which is the value bound to id
                // 1.
                val sessionDataStore = SessionDataStore(context, DefaultCodec(), DefaultCodec(), DispatcherProvider(26))
                SettingsRepository(CachedDataStore(DataStoreWrapper(sessionDataStore)))
            }
            2 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                DeviceInfoProvider(context)
            }
            // These ids build no service themselves; each returns a SwitchingFactory holding this
            // factory and a second index from 0 to 6, a numbering separate from id, so id 50 pairs
            // with index 6, for example.
            3 -> SwitchingFactory(this, 0)
            6 -> SwitchingFactory(this, 1)
            9 -> SwitchingFactory(this, 2)
            10 -> SwitchingFactory(this, 3)
            12 -> SwitchingFactory(this, 4)
            15 -> SwitchingFactory(this, 5)
            50 -> SwitchingFactory(this, 6)
            4 -> {
                // The DAO is read from whatever ContactRoomDatabase the component's provider hands
                // out, so it is tied to that database instance.
                val database = component.contactRoomDatabaseProvider.get() as ContactRoomDatabase
                val contactDao = database.getContactDao()
                iz.ProvidesChecks.a0(contactDao)
                contactDao
            }
            5 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                // Room keys the on-disk file by the name contacts.db, so renaming it opens a new,
                // empty database.
                val builder = androidx.room.Room.databaseBuilder(context, ContactRoomDatabase::class.java, "contacts.db")
                // When the stored schema version has no migration path, Room drops and recreates
                // the tables, so contact rows are lost instead of the open failing.
                builder.fallbackToDestructiveMigration()
                // Turns off Room's main-thread check, so DAO calls made on the UI thread run
                // instead of throwing IllegalStateException.
                builder.allowMainThreadQueries()
                builder.build()
            }
            7 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                // Pairs an AES-256 SIV key template with an AES-256 GCM key template for the
                // encrypted preferences.
                val encryptionScheme = EncryptionSchemeModel(crypto.SivKeyTemplate.AES256_SIV, crypto.GcmKeyTemplate.AES256_GCM)
                // Each call builds its own Moshi from the component's Moshi.Builder, and the
                // converter factory wraps that instance.
                val moshiBuilder = component.moshiBuilderProvider.get() as Moshi.Builder
                val converterFactory = JsonConverterFactory(moshiBuilder.build())
                val consentAwareProvider = component.consentAwareProvider()
                JsonPreferences(context, encryptionScheme, converterFactory, consentAwareProvider)
            }
            8 -> {
                // Returns the builder rather than a Moshi so each consumer calls build() itself;
                // KotlinJsonAdapterFactory uses Kotlin reflection to serialize Kotlin classes that
                // have no generated adapter.
                val moshiBuilder = Moshi.Builder()
                moshiBuilder.add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
                moshiBuilder
            }
            11 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                val wifiContext = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(wifiContext)
                WifiInfoProvider(context, b1_2(wifiContext, 1))
            }
            14 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                // Binds the application context from the module itself, so callers of this id
                // never get an Activity context.
                context
            }
            16 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                val imageHelper = AndroidImageHelper()
                val preferenceStore = component.preferenceStoreProvider.get() as PreferenceStore
                val dateTimeProvider = DateTimeProvider(null)
                val telephonyManager = component.telephonyManager()
                DeviceIdProvider(context, imageHelper, preferenceStore, dateTimeProvider, telephonyManager)
            }
            17 -> {
                val dispatcherProvider = DispatcherProvider(28)
                // The ad initializer, limitation checker, crash reporter (alias CacheWrapper),
                // settings repository and purchase launcher come from the component, while the
                // configuration mapper, impression store and codec are created fresh on each call.
                val adInitializer = component.adInitializerProvider.get() as AdInitializer
                val configurationMapper = AdConfigurationMapper(4)
                val preferenceStore = component.preferenceStoreProvider.get() as PreferenceStore
                val impressionStore = AdImpressionStore()
                val limitationChecker = component.adLimitationCheckerProvider.get() as AdLimitationChecker
                val codec = DefaultCodec()
                val cacheWrapper = component.cacheWrapperProvider.get() as CacheWrapper
                val settingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
                val purchaseLauncher = component.purchaseLauncherProvider.get() as PurchaseLauncher
                // Arguments are positional, so their order must follow AdManager's constructor.
                AdManager(
                    dispatcherProvider,
                    adInitializer,
                    configurationMapper,
                    impressionStore,
                    limitationChecker,
                    codec,
                    cacheWrapper,
                    settingsRepository,
                    purchaseLauncher
                )
            }
            18 -> {
                // MaxSdkInitializer is the alias of app.ads.ConsentManager, built in case 19.
                val maxSdkInitializer = component.maxSdkInitializerProvider.get() as MaxSdkInitializer
                val context = component.contextProvider.get() as Context
                // The consent manager provider's value is used twice: cast to tracking.EventLogger
                // inside a MultiTypeWrapper (alias ConsentAwareProvider), and cast to the alias
                // ConsentManager; both casts must succeed on the same object.
                val consentAwareProvider = ConsentAwareProvider(component.consentManagerProvider.get() as tracking.EventLogger)
                val consentManager = component.consentManagerProvider.get() as ConsentManager
                val configuration = component.applicationConfigurationProvider.get() as ApplicationConfiguration
                val maxAdManager = MaxAdProvider(maxSdkInitializer, context, consentAwareProvider, consentManager, configuration)
                // The initializer receives its networks as a map keyed by AdNetwork, and only MAX
                // is registered, so a lookup by any other key finds nothing.
                val adNetworks = mapOf(AdNetwork.MAX to maxAdManager)
                iz.ProvidesChecks.a0(adNetworks)
                val appLogger = component.appLoggerProvider.get() as AppLogger
                AdNetworkInitializer(adNetworks, appLogger)
            }
            19 -> {
                val context = component.contextProvider.get() as Context
                val appLogger = component.appLoggerProvider.get() as AppLogger
                MaxSdkInitializer(context, appLogger)
            }
            20 -> {
                val context = component.contextProvider.get() as Context
                // DateFormatter gets its own DateTimeProvider, not one taken from the component.
                val dateFormatter = DateFormatter(DateTimeProvider(null))
                val deviceDetails = component.deviceDetails()
                val configuration = component.applicationConfigurationProvider.get() as ApplicationConfiguration
                DeviceLogger(context, dateFormatter, deviceDetails, configuration, DispatcherProvider(28))
            }
            21 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                val configurationSource = component.configurationSource
                // The bound value is the configuration that loadConfig() returns, not the
                // provider, and the load runs again each time this id is resolved.
                AppConfigurationProvider(context, configurationSource).loadConfig()
            }
            // Delegates to the static factory on AnalyticsProvider.
            22 -> AnalyticsProvider.provideEventLogger()
            23 -> {
                val preferenceStore = component.preferenceStoreProvider.get() as PreferenceStore
                // The store is fetched but not passed in: the limitation checker keeps its counts
                // in memory.
                AdLimitationCheckerImpl()
            }
            // CacheWrapper is the alias of CrashReporter; using the name as a value yields its
            // object or companion, so every call returns that same instance.
            24 -> CacheWrapper
            // PurchaseLauncher is the alias of AdConfigurationRepository, and a new one is made on
            // each call.
            25 -> PurchaseLauncher()
            29 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                val dispatcherProvider = DispatcherProvider(28)
                val contactsRepository = component.contactsRepository()
                val contactDao = component.contactDaoProvider.get() as ContactDao
                val rawContactDao = component.rawContactDaoProvider.get() as RawContactDao
                // BackupAndRestore takes its context from contextProvider, while ContactsModule's
                // first argument comes from the application context module.
                val backupAndRestore = BackupAndRestore(component.contextProvider.get() as Context)
                ContactsModule(context, dispatcherProvider, contactsRepository, contactDao, rawContactDao, backupAndRestore)
            }
            30 -> {
                val database = component.contactRoomDatabaseProvider.get() as ContactRoomDatabase
                // The database's secondary DAO is what this id binds as the raw contact DAO.
                val rawContactDao = database.getSecondaryDao()
                iz.ProvidesChecks.a0(rawContactDao)
                rawContactDao
            }
            33 -> RecoveryHelper()
            34 -> {
                val okHttpClient = component.okHttpClient()
                val moshiBuilder = component.moshiBuilderProvider.get() as Moshi.Builder
                val configuration = component.applicationConfigurationProvider.get() as ApplicationConfiguration
                val retrofitBuilder = retrofit2.Retrofit.Builder()
                // Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL's path
                // does not end in a slash, so the configured base URL must keep that form.
                retrofitBuilder.baseUrl(configuration.networkConfiguration.baseUrl)
                retrofitBuilder.client(okHttpClient)
                // The converter gets a separately built Moshi from the component's builder,
                // independent of the one built in case 7.
                val converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create(moshiBuilder.build())
                retrofitBuilder.addConverterFactory(converterFactory)
                retrofitBuilder.build()
            }
            35 -> ProgressHelper()
            36 -> CrashlyticsKeyHelper()
            37 -> {
                val database = component.mediaDatabaseProvider.get() as MediaDatabase
                // mediaDao is read as a property here, unlike the getter methods used on the other
                // databases.
                val mediaDao = database.mediaDao
                iz.ProvidesChecks.a0(mediaDao)
                mediaDao
            }
            38 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                // No migrations or destructive fallback are set, so if the stored schema version
                // differs, Room throws IllegalStateException when it opens the database.
                androidx.room.Room.databaseBuilder(context, MediaDatabase::class.java, "media_database").build()
            }
            39 -> {
                val networkMonitor = component.networkMonitorProvider.get() as NetworkMonitor
                // ConnectivityManager comes from a static helper on AppComponent, while
                // LocationManager is fetched straight from the system service; a null result fails
                // the non-null cast.
                val connectivityManager = AppComponent.connectivityManager(component)
                val locationManager = component.applicationContextModule.applicationContext
                    .getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
                ConnectivityMonitor(networkMonitor, connectivityManager, DispatcherProvider(28), locationManager)
            }
            40 -> {
                val connectivityManager = AppComponent.connectivityManager(component)
                // Each call makes a new NetworkMonitor around the connectivity manager.
                NetworkMonitor(connectivityManager, DispatcherProvider(28))
            }
            42 -> {
                val preferenceStore = component.preferenceStoreProvider.get() as PreferenceStore
                // Both storage classes here and in case 43 wrap the PreferenceStore from the
                // component.
                DeviceInfoStorage(preferenceStore)
            }
            43 -> {
                val preferenceStore = component.preferenceStoreProvider.get() as PreferenceStore
                TransferModeStorage(preferenceStore)
            }
            26 -> {
                val dispatcherProvider = DispatcherProvider(28)
                // The category DAO comes through the component's provider, but the bookmark item
                // DAO is read directly from the BookmarksDatabase.
                val categoryDao = component.categoryDaoProvider.get() as CategoryDao
                val database = component.bookmarksDatabaseProvider.get() as BookmarksDatabase
                val bookmarkItemDao = database.bookmarkItemDao()
                iz.ProvidesChecks.a0(bookmarkItemDao)
                // Both mappers take a MultiTypeWrapper(0) and differ only in the second argument,
                // 1 for bookmarks and 0 for categories, so swapping the two positions gives each
                // mapper the other's setting.
                val bookmarkMapper = EntityMapper(MultiTypeWrapper(0), 1)
                val categoryMapper = EntityMapper(MultiTypeWrapper(0), 0)
                // Cases 26 and 44 assemble the same arguments; only the class differs,
                // BookmarkRepository here and BookmarkRepositoryImpl there.
                BookmarkRepository(dispatcherProvider, categoryDao, bookmarkItemDao, bookmarkMapper, categoryMapper)
            }
            27 -> {
                val database = component.bookmarksDatabaseProvider.get() as BookmarksDatabase
                val categoryDao = database.categoryDao()
                iz.ProvidesChecks.a0(categoryDao)
                categoryDao
            }
            28 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                // The callback receives the DAO provider, not a DAO, because a CategoryDao is
                // obtained from a BookmarksDatabase (as case 27 shows); resolving it here would
                // need a database before this one exists, and the provider defers that lookup.
                val categoryDaoProvider = component.categoryDaoProvider
                val categoryRepository = CategoryRepositoryImpl()
                val builder = androidx.room.Room.databaseBuilder(context, BookmarksDatabase::class.java, "bookmarks-database")
                // Room runs RoomDatabase.Callback hooks when the database is first opened, not
                // during build(), which is when the callback can resolve the DAO provider.
                builder.addCallback(CategoryDatabaseCallback(categoryDaoProvider, categoryRepository))
                builder.build()
            }
            44 -> {
                val dispatcherProvider = DispatcherProvider(28)
                val categoryDao = component.categoryDaoProvider.get() as CategoryDao
                val database = component.bookmarksDatabaseProvider.get() as BookmarksDatabase
                val bookmarkItemDao = database.bookmarkItemDao()
                iz.ProvidesChecks.a0(bookmarkItemDao)
                val bookmarkMapper = EntityMapper(MultiTypeWrapper(0), 1)
                val categoryMapper = EntityMapper(MultiTypeWrapper(0), 0)
                BookmarkRepositoryImpl(dispatcherProvider, categoryDao, bookmarkItemDao, bookmarkMapper, categoryMapper)
            }
            31 -> {
                val migrationDatabase = component.migrationDatabaseProvider.get() as MigrationDatabase
                // Cases 31, 41, 46 and 48 each expose one DAO from the MigrationDatabase that the
                // component's provider returns.
                val applicationDao = migrationDatabase.getApplicationDao()
                iz.ProvidesChecks.a0(applicationDao)
                applicationDao
            }
            32 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                // The name "com.zalrozo.migration" selects the database file. Changing it starts
                // from an empty store.
                val builder = androidx.room.Room.databaseBuilder(context, MigrationDatabase::class.java, "com.zalrozo.migration")
                // The spread passes each element of MIGRATIONS as a separate argument, and Room
                // tries these migrations before any fallback.
                builder.addMigrations(*MigrationSchema.MIGRATIONS)
                // Any version step that MIGRATIONS does not cover drops and recreates the tables,
                // losing the stored migration records.
                builder.fallbackToDestructiveMigration()
                builder.build()
            }
            41 -> {
                val migrationDatabase = component.migrationDatabaseProvider.get() as MigrationDatabase
                val transferredFileDao = migrationDatabase.getTransferredFileDao()
                iz.ProvidesChecks.a0(transferredFileDao)
                transferredFileDao
            }
            46 -> {
                val migrationDatabase = component.migrationDatabaseProvider.get() as MigrationDatabase
                val fileExtensionDao = migrationDatabase.getFileExtensionDao()
                iz.ProvidesChecks.a0(fileExtensionDao)
                fileExtensionDao
            }
            13 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                val wifiHelper = b1_2(context, 1)
                // The app's data store, as case 1 builds it.
                val dataStoreWrapper = DataStoreWrapper(SessionDataStore(context, DefaultCodec(), DefaultCodec(), DispatcherProvider(26)))
                val preferenceStore = component.preferenceStoreProvider.get() as PreferenceStore
                HotspotController(wifiHelper, dataStoreWrapper, preferenceStore)
            }
            48 -> {
                val migrationDatabase = component.migrationDatabaseProvider.get() as MigrationDatabase
                val transferredDataDao = migrationDatabase.getTransferredDataDao()
                iz.ProvidesChecks.a0(transferredDataDao)
                transferredDataDao
            }
            45 -> {
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                val appLogger = component.appLoggerProvider.get() as AppLogger
                val networkHelper = component.networkHelper()
                ConnectionManagerImpl(context, appLogger, networkHelper)
            }
            47 -> {
                val connectionManager = component.connectionManagerProvider.get() as ConnectionManager
                // SmartNetworkFilter needs only the connection manager from the component.
                SmartNetworkFilter(connectionManager)
            }
            49 -> {
                // This dispatcher provider is made here, while a second one,
                // transferDispatcherProvider, comes from the component; the two fill different
                // constructor slots.
                val dispatcherProvider = DispatcherProvider(28)
                val connectionManager = component.connectionManagerProvider.get() as ConnectionManager
                val context = component.applicationContextModule.applicationContext
                iz.ProvidesChecks.a0(context)
                // SenderDiscoveryAgent, held under the name networkValidator, needs the
                // WifiInfoProvider from the component's wifiInfoProvider.
                val networkValidator = SenderDiscoveryAgent(context, component.wifiInfoProvider.get() as WifiInfoProvider)
                val transferUiHelper = component.transferUiHelper()
                val fileScanner = component.fileScanner()
                val installedAppsProvider = component.installedAppsProvider()
                // The value from deviceInfoStoreProvider is cast to TransferPreferences, so that
                // provider's object must implement it.
                val transferPreferences = component.deviceInfoStoreProvider.get() as TransferPreferences
                val appLogger = component.appLoggerProvider.get() as AppLogger
                val transferSessionRepository =
                    component.transferSessionRepositoryProvider.get() as TransferSessionRepository
                val packetDataHolder = component.packetDataHolder()
                // cloudHelper() is called twice, once for CapabilityPlanner and again for the
                // controller's own argument.
                val capabilityPlanner = CapabilityPlanner(DateTimeProvider(null), component.cloudHelper())
                val jsonConverterFactory = SocketPacketWriter(connectionManager, component.remoteTransferRepository())
                val transferDispatcherProvider = component.dispatcherProvider()
                val transferredDataDao = component.transferredDataDaoProvider.get() as TransferredDataDao
                val contactMatcher = ContactMatcher(transferredDataDao, MultiTypeWrapper(13))
                val cloudHelper = component.cloudHelper()
                val connectivityMonitor = component.connectivityMonitorProvider.get() as ConnectivityMonitor
                val networkHelper = component.networkHelper()
                // All seventeen arguments are positional and must stay in the order of
                // TransferController's constructor.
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
}
