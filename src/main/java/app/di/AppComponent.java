package app.di;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import app.analytics.CrashReporter;
import analytics.AnalyticsProvider;
import app.analytics.FirebaseEventLogger;
import app.core.MultiTypeWrapper;
import app.device4.DeviceInfo;
import app.home.FirstTimeUsageStore;
import app.layout.SettingsItemsSource;
import app.json.SupportHolder;
import app.permission.check.PermissionChecker;
import app.transfer4.AlbumLoader;
import app.types.PreferenceStore;
import core.SharedFileRepository;
import json.JsonEngine;
import net.valnelor.AndroidImageHelper;
import permission.PermissionGate;
import app.billing2.PurchaseRepository;
import app.core.model.AppConfig;
import app.contacts6.ContactsRepository;
import app.database.JsonConverterFactory;
import app.consent.state.ViewUtilsBase;
import app.velritia.IdGenerator;
import billing.BillingClientLifecycle;
import billing.PurchaseLauncher;
import com.brabedor.datatransferapp.filesharing.App;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.squareup.moshi.Moshi;
import config.AppConfigurationProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import googleplay.Transport;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import repository.BillingRepository;

/**
 * The app's singleton component (Hilt's SingletonC), built once by the application's component
 * manager (BaseApplication.componentManager) and implementing App_GeneratedInjector, so that
 * BaseApplication.onCreate can cast it both ways.
 *
 * Every singleton binding is wrapped once in DoubleCheck so each is built on first use and then
 * shared. Several callers read the same object under different
 * names: the context module as contextModule and applicationContextModule, the application
 * context as contextProvider and appContext, the crash reporter as crashReporter and
 * crashReporterProvider; each name here holds that one object.
 */
public final class AppComponent implements App_GeneratedInjector, fy.ComponentInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    /** The application's context module; the same object under both names. */
    public final ContextModule contextModule;
    public final ContextModule applicationContextModule;

    /** The configuration module: the environment and backend keys the configuration is built from. */
    public final ConfigurationSource configurationSource;

    public final AppComponent self;

    // Bindings that ServiceFactory builds by id (ServiceFactory.get says what each id builds). Those
    // whose objects the constructor builds itself are set there; the others are wired to
    // new ServiceFactory(this, id), each in DoubleCheck, once ServiceFactory.kt is in the build.
    // Until then they hold nothing, and the workers they make are not registered.
    public Provider settingsStoreProvider;
    public Provider settingsRepositoryProvider;
    public Provider deviceInfoRepositoryProvider;
    public Provider backupContactsWorkerFactory;
    public Provider contactDaoProvider;
    public Provider contactRoomDatabaseProvider;
    public Provider batteryHistoryWorkerFactory;
    public Provider preferenceStoreProvider;
    public Provider moshiBuilderProvider;
    public Provider deleteContactsWorkerFactory;
    public Provider notificationPanelWorkerFactory;
    public Provider wifiInfoProvider;
    public Provider pushNotificationWorkerFactory;
    public Provider notificationWorkerFactory;
    public Provider hotspotControllerProvider;
    public Provider contextProvider;
    public Provider appContext;
    public Provider restoreContactsWorkerFactory;
    public Provider deviceIdProvider;
    public Provider adRepositoryProvider;
    public Provider adInitializerProvider;
    public Provider maxSdkInitializerProvider;
    public Provider appLoggerProvider;
    public Provider applicationConfigurationProvider;
    public Provider analyticsProvider;
    public Provider adLimitationCheckerProvider;
    public Provider cacheWrapperProvider;
    public Provider purchaseLauncherProvider;
    public Provider bookmarkRepositoryProvider;
    public Provider categoryDaoProvider;
    public Provider bookmarksDatabaseProvider;
    public Provider contactsRepositoryProvider;
    public Provider rawContactDaoProvider;
    public Provider applicationDaoProvider;
    public Provider migrationDatabaseProvider;
    public Provider recoveryHelperProvider;
    public Provider retrofitProvider;
    public Provider progressHelperProvider;
    public Provider crashReporterProvider;
    public Provider crashReporter;
    public Provider mediaDaoProvider;
    public Provider mediaDatabaseProvider;
    public Provider connectivityMonitorProvider;
    public Provider networkMonitorProvider;
    public Provider transferredFileDaoProvider;
    public Provider deviceInfoStoreProvider;
    public Provider transferPreferencesProvider;
    public Provider bookmarkRepositoryImplProvider;
    public Provider connectionManagerProvider;
    public Provider fileExtensionDaoProvider;
    public Provider smartNetworkFilterProvider;
    public Provider transferredDataDaoProvider;
    public Provider transferControllerProvider;
    /** The transfer session store; the same binding as transferPreferencesProvider once wired. */
    public Provider transferSessionRepositoryProvider;
    /** The ads' consent manager that the MAX ad provider (ServiceFactory id 18) is given. */
    public Provider consentManagerProvider;
    /** The app's configuration (ServiceFactory id 21), as the start screens' injection reads it. */
    public Provider appConfigProvider;
    /** The ad controller as the screens' ad event listener: the ad repository (ServiceFactory id 17). */
    public Provider adEventListenerProvider;
    /** The screens' event logger (analytics.EventLogger): the Firebase analytics logger. */
    public Provider eventLoggerProvider;

    /** The retained lifecycle that each activity-retained component keeps (its providerJ). */
    public final Provider sharedProvider =
            dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create();

    // The application's injected members (injectApp), each built once.
    public final Provider<PurchaseRepository> purchaseRepositoryProvider;
    public final Provider<PurchaseLauncher> subscriptionRepositoryProvider;
    public final Provider<BillingClientLifecycle> inAppPurchaseProvider;
    public final Provider<FirebaseEventLogger> analyticsTrackerProvider;
    public final Provider<CrashReporter> errorReporterProvider;
    public final Provider<OkHttpClient> okHttpClientProvider =
            DoubleCheck.provider((dagger.internal.Provider<OkHttpClient>) () -> new OkHttpClient.Builder().build());

    /**
     * Built once by the application's component manager. The context module is set before any
     * binding is made, as the bindings read the context from it.
     */
    public AppComponent(ContextModule contextModule) {
        this.self = this;
        this.contextModule = contextModule;
        this.applicationContextModule = contextModule;
        this.configurationSource = new ConfigurationSource();
        // The billing work of both clients runs on the IO dispatcher.
        final DispatcherProvider dispatchers = new common.DispatcherProvider(26);
        this.purchaseRepositoryProvider = DoubleCheck.provider((dagger.internal.Provider<PurchaseRepository>) () ->
                new PurchaseRepository(context(), new ViewUtilsBase(), new ViewUtilsBase(), dispatchers));
        // The subscriptions are bought through Google Play, whose billing provider is the
        // subscription repository's billing lifecycle: the PurchaseRepository above.
        this.subscriptionRepositoryProvider = DoubleCheck.provider((dagger.internal.Provider<PurchaseLauncher>) () ->
                new PurchaseLauncher(new Transport(new BillingRepository(purchaseRepositoryProvider.get()))));
        this.inAppPurchaseProvider = DoubleCheck.provider((dagger.internal.Provider<BillingClientLifecycle>) () ->
                new BillingClientLifecycle(context(), new ViewUtilsBase(), new IdGenerator(), dispatchers));
        this.analyticsTrackerProvider = DoubleCheck.provider((dagger.internal.Provider<FirebaseEventLogger>) () ->
                new FirebaseEventLogger(FirebaseAnalytics.getInstance(context()), FirebaseDynamicLinks.getInstance()));
        this.errorReporterProvider = () -> CrashReporter.INSTANCE;
        // The ServiceFactory ids whose objects are built above or are the context itself: the
        // in-app billing lifecycle (0), the subscription purchase launcher (1), the application
        // context (14), the analytics event logger (22) and the crash reporter that the ad manager
        // logs to (24).
        this.settingsStoreProvider = inAppPurchaseProvider;
        this.settingsRepositoryProvider = subscriptionRepositoryProvider;
        this.contextProvider = (Provider<Context>) this::context;
        this.appContext = this.contextProvider;
        this.analyticsProvider = analyticsTrackerProvider;
        this.cacheWrapperProvider = errorReporterProvider;
        // The app's configuration, loaded once from the application context and the
        // configuration module (ServiceFactory id 21); the crash reporter under its other names.
        this.applicationConfigurationProvider = DoubleCheck.provider((dagger.internal.Provider<AppConfig>) () ->
                new AppConfigurationProvider(context(), configurationSource).loadConfig());
        this.appConfigProvider = applicationConfigurationProvider;
        this.crashReporterProvider = errorReporterProvider;
        this.crashReporter = errorReporterProvider;
        // The bindings that ServiceFactory builds by id, each built once; the ids whose classes
        // are not in the build yet (ServiceFactoryPending.kt) stay unset.
        this.deviceInfoRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 2));
        this.backupContactsWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 3));
        this.contactDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 4));
        this.batteryHistoryWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 6));
        this.deleteContactsWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 9));
        this.notificationPanelWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 10));
        this.pushNotificationWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 12));
        this.notificationWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 50));
        this.restoreContactsWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 15));
        this.contactRoomDatabaseProvider = DoubleCheck.provider(new ServiceFactory(this, 5));
        this.preferenceStoreProvider = DoubleCheck.provider(new ServiceFactory(this, 7));
        this.moshiBuilderProvider = DoubleCheck.provider(new ServiceFactory(this, 8));
        this.wifiInfoProvider = DoubleCheck.provider(new ServiceFactory(this, 11));
        this.deviceIdProvider = DoubleCheck.provider(new ServiceFactory(this, 16));
        this.adRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 17));
        this.adInitializerProvider = DoubleCheck.provider(new ServiceFactory(this, 18));
        this.maxSdkInitializerProvider = DoubleCheck.provider(new ServiceFactory(this, 19));
        this.appLoggerProvider = DoubleCheck.provider(new ServiceFactory(this, 20));
        // The analytics event logger that the MAX ad provider logs its consent events to.
        this.consentManagerProvider = analyticsTrackerProvider;
        this.adLimitationCheckerProvider = DoubleCheck.provider(new ServiceFactory(this, 23));
        this.purchaseLauncherProvider = DoubleCheck.provider(new ServiceFactory(this, 25));
        this.contactsRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 29));
        this.rawContactDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 30));
        this.recoveryHelperProvider = DoubleCheck.provider(new ServiceFactory(this, 33));
        this.retrofitProvider = DoubleCheck.provider(new ServiceFactory(this, 34));
        this.progressHelperProvider = DoubleCheck.provider(new ServiceFactory(this, 35));
        this.mediaDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 37));
        this.mediaDatabaseProvider = DoubleCheck.provider(new ServiceFactory(this, 38));
        this.connectivityMonitorProvider = DoubleCheck.provider(new ServiceFactory(this, 39));
        this.networkMonitorProvider = DoubleCheck.provider(new ServiceFactory(this, 40));
        this.deviceInfoStoreProvider = DoubleCheck.provider(new ServiceFactory(this, 42));
        this.transferPreferencesProvider = DoubleCheck.provider(new ServiceFactory(this, 43));
        // The bookmarks database (28), its category DAO (27), the bookmark repository that the
        // bookmark view models read (26) and its implementation that the transfer's bookmark
        // readers and writers cast to (44).
        this.bookmarksDatabaseProvider = DoubleCheck.provider(new ServiceFactory(this, 28));
        this.categoryDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 27));
        this.bookmarkRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 26));
        this.bookmarkRepositoryImplProvider = DoubleCheck.provider(new ServiceFactory(this, 44));
        // The migration database (32) and its DAOs: applications (31), transferred files (41) and
        // transferred data (46).
        this.migrationDatabaseProvider = DoubleCheck.provider(new ServiceFactory(this, 32));
        this.applicationDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 31));
        this.transferredFileDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 41));
        this.fileExtensionDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 46));
        // The migration database's transferred data (48) and the transfer engine's singletons: the
        // socket manager (45), its packet filter (47) and the sender's repository over them (49),
        // which reads the transfer session store under its own name.
        this.transferredDataDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 48));
        this.connectionManagerProvider = DoubleCheck.provider(new ServiceFactory(this, 45));
        this.smartNetworkFilterProvider = DoubleCheck.provider(new ServiceFactory(this, 47));
        this.transferSessionRepositoryProvider = transferPreferencesProvider;
        this.transferControllerProvider = DoubleCheck.provider(new ServiceFactory(this, 49));
        this.adEventListenerProvider = adRepositoryProvider;
        this.eventLoggerProvider = analyticsTrackerProvider;
    }

    /**
     * Hilt's service component manager builds each service's component through this builder: the
     * service component (ViewModelComponent, the battery and notification services' injector)
     * over this component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ServiceComponent build() {
                return new ViewModelComponent(self);
            }
        };
    }

    /** The device's battery and network readings, one for the whole app (the battery screens read it). */
    public final Provider batteryInfoProvider = DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.device.monitor.DeviceStateMonitor(this.context()));

    public static app.device.monitor.DeviceStateMonitor provideBatteryInfoProvider(AppComponent component) {
        return (app.device.monitor.DeviceStateMonitor) component.batteryInfoProvider.get();
    }

    /** The JSON preferences' parser of stored values, over the shared Moshi builder (ServiceFactory id 7). */
    public MultiTypeWrapper consentAwareProvider() {
        return new MultiTypeWrapper(new JsonEngine(((Moshi.Builder) moshiBuilderProvider.get()).build()));
    }

    /** The device description that the app's log file starts with (ServiceFactory id 20). */
    public DeviceInfo deviceDetails() {
        return new DeviceInfo(context(), new AndroidImageHelper());
    }

    // The view models' collaborators, under the names that ViewModelFactoryProvider calls them by.

    /** The app's string source over the application context. */
    public static SupportHolder provideResourceProvider(AppComponent component) {
        return new SupportHolder(component.context(), 0);
    }

    /** The app's string source, as the view model bindings' string holders read it. */
    public SupportHolder createFileSource() {
        return new SupportHolder(context(), 0);
    }

    /** The preference store, which the generated view model code names the analytics tracker. */
    public static Provider getAnalyticsTrackerProvider(AppComponent component) {
        return component.preferenceStoreProvider;
    }

    /** The transferred files' history (the share history's and the receiver's auth helper), over the migration database's transferred file DAO. */
    public static u6.TransferredFileHistory provideAuthHelper(AppComponent component) {
        return new u6.TransferredFileHistory((app.transfer2.TransferDaoHolder) component.transferredFileDaoProvider.get());
    }

    /** The received applications' installer (the install screen's), over the APK installer's shared session holder. */
    public static app.install.AppInstaller provideAppInstaller(AppComponent component) {
        return new app.install.AppInstaller();
    }

    /** The permission checks over the application context (the view models' message helper). */
    public static PermissionGate provideMessageHelper(AppComponent component) {
        Context context = component.context();
        return new PermissionGate(new PermissionChecker(context,
                new app.role.SmsRoleHandler(context, new app.role.RoleManagerHelper(context)), new net.valnelor.OsVersionChecker()));
    }

    /** The permission hub's checks: what is granted, what is still missing, and the settings pages that grant it. */
    public static app.permission.check.PermissionRequirementChecker providePermissionChecker(AppComponent component) {
        Context context = component.context();
        app.role.SmsRoleHandler smsRoleHandler = new app.role.SmsRoleHandler(context, new app.role.RoleManagerHelper(context));
        return new app.permission.check.PermissionRequirementChecker(
                new PermissionChecker(context, smsRoleHandler, new net.valnelor.OsVersionChecker()), new net.valnelor.OsVersionChecker(),
                new app.role.AppSettingsIntents((app.core.model.AppConfig) getSettingsStoreProvider(component).get(), smsRoleHandler));
    }

    /** The notification helper over the application context (the view models' event bus helper). */
    public static AlbumLoader provideEventBusHelper(AppComponent component) {
        return new AlbumLoader(component.context());
    }

    /** The first-time usage store over the preference store (the home and splash event helpers). */
    public static FirstTimeUsageStore provideEventHelper(AppComponent component) {
        return new FirstTimeUsageStore((PreferenceStore) component.preferenceStoreProvider.get());
    }

    public static FirstTimeUsageStore provideSplashEventHelper(AppComponent component) {
        return new FirstTimeUsageStore((PreferenceStore) component.preferenceStoreProvider.get(),
                component.context().getPackageManager(), (AppConfig) component.appConfigProvider.get());
    }

    /** The analytics event logger, which the generated view model code names the session repository. */
    public static Provider getSessionRepositoryProvider(AppComponent component) {
        return component.analyticsEventLoggerProvider;
    }

    /** The analytics events of the screens and the ads, sent through the app's Firebase Analytics logger. */
    public final Provider<AnalyticsEventLogger> analyticsEventLoggerProvider =
            DoubleCheck.provider((dagger.internal.Provider<AnalyticsEventLogger>) () -> new AnalyticsEventLogger(AnalyticsProvider.provideEventLogger()));

    /** The app's event logger under both of the names its callers type it by. */
    public static final class AnalyticsEventLogger implements analytics.EventLogger, tracking.EventLogger {
        private final FirebaseEventLogger logger;

        AnalyticsEventLogger(FirebaseEventLogger logger) {
            this.logger = logger;
        }

        @Override
        public void logEvent(String name, java.util.Map<String, ?> params) {
            logger.logEvent(name, (java.util.Map<String, Object>) params);
        }

        @Override
        public void logScreen(String screenName) {
            logger.logScreenView(screenName);
        }
    }

    /** The settings list of the settings screen, in the app's strings (the view models' home settings). */
    public static SettingsItemsSource provideHomeSettings(AppComponent component) {
        return new SettingsItemsSource(new SupportHolder(component.context(), 0), new net.valnelor.OsVersionChecker());
    }

    /** The shared files store of the content that other apps share (the splash's second logger). */
    public static SharedFileRepository provideSplashEventLogger(AppComponent component) {
        return new SharedFileRepository(component.context(), new common.DispatcherProvider(28));
    }

    /** The file share handler's MIME and file helpers over the app's context. */
    public app.importer.MimeTypeResolver createShareIntentBuilder() {
        final Context context = context();
        return new app.importer.MimeTypeResolver(context, new app.importer.DirectoryProvider(context), new app.importer.FileManager(new app.importer.DirectoryProvider(context), new fileutil.FileUtil()), new fileutil.FileUtil(), CrashReporter.INSTANCE);
    }

    /** What the share's content selection lists: MediaStore's media, the files shared from other apps, the installed apps. */
    public static app.share.ContentRepository provideContentRepository(AppComponent component) {
        final common.DispatcherProvider dispatchers = new common.DispatcherProvider(28);
        final app.media.MediaFileLoader dataSource = new app.media.MediaFileLoader(new repository.EventLogger(component.context()), provideSplashEventLogger(component), dispatchers, new net.valnelor.AndroidImageHelper(), component.createShareIntentBuilder());
        return new app.share.ContentRepository(dataSource, dispatchers, new core.ApplicationRepository(component.context()));
    }

    /**
     * Fills the application's injected fields from the bindings above. The photo uploader is not
     * among them: nothing in the app builds one.
     */
    @Override
    public void injectApp(App app) {
        app.errorReporter = errorReporterProvider.get();
        app.analyticsTracker = analyticsTrackerProvider.get();
        app.subscriptionRepository = subscriptionRepositoryProvider.get();
        app.inAppPurchase = inAppPurchaseProvider.get();
    }

    /**
     * Hilt's activity-retained component manager builds each activity's retained component
     * through this builder; it is the parent of the activity components (ActivityComponent).
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityRetainedComponent build() {
                return new ActivityRetainedComponent(AppComponent.this);
            }
        };
    }

    /** The application context, as the context module holds it; never null. */
    public Context context() {
        return Preconditions.checkNotNullFromProvides(this.contextModule.context);
    }

    public static ContextModule getContextModule(AppComponent component) {
        return component.contextModule;
    }

    public static ConnectivityManager connectivityManager(AppComponent component) {
        return Preconditions.checkNotNullFromProvides(
                (ConnectivityManager) component.context().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public static ConnectivityManager provideConnectivityManager(AppComponent component) {
        return connectivityManager(component);
    }

    /** The network information module's collaborators, read by the data usage screen. */
    public static app.netmonitor.AppComponents provideNetworkStats(AppComponent component) {
        final Context context = component.context();
        return new app.netmonitor.AppComponents(context, new app.network2.NetworkStatsReader((android.app.usage.NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE)),
                new net.valnelor.OsVersionChecker(), new net.zennora.WifiHelper((android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE), (app.core2.WifiInfoProvider) component.wifiInfoProvider.get()), new speedtest.SpeedTester(), new speedtest.SpeedTester(),
                new net.valnelor.OsVersionChecker(), new common.DispatcherProvider(28), new app.transfer4.AlbumLoader(context), context.getPackageManager());
    }

    /** The HTTP client of the app's backend calls, one for the whole app. */
    public OkHttpClient okHttpClient() {
        return okHttpClientProvider.get();
    }

    /** The contacts repository of the contacts module (ServiceFactory id 29), over the application context. */
    public ContactsRepository contactsRepository() {
        return new ContactsRepository(context());
    }

    /** The JSON converter over the shared Moshi builder (ServiceFactory id 8), as the transfer sender reads it. */
    public JsonConverterFactory jsonConverterFactory() {
        return new JsonConverterFactory(((Moshi.Builder) moshiBuilderProvider.get()).build());
    }

    public TelephonyManager telephonyManager() {
        return Preconditions.checkNotNullFromProvides(
                (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE));
    }

    /** The app's configuration, which the generated view model code names the settings store. */
    public static Provider getSettingsStoreProvider(AppComponent component) {
        return component.appConfigProvider;
    }

    public static Provider getDeviceInfoRepositoryProvider(AppComponent component) {
        return component.deviceInfoRepositoryProvider;
    }

    public static Provider getAdRepositoryProvider(AppComponent component) {
        return component.adRepositoryProvider;
    }

    public static Provider getBookmarkRepositoryProvider(AppComponent component) {
        return component.bookmarkRepositoryProvider;
    }

    public static Provider getContactsRepositoryProvider(AppComponent component) {
        return component.contactsRepositoryProvider;
    }

    /** The backend's calls over the app's Retrofit client, read with the shared JSON parser. */
    public coreapi.CapabilityInteractor coreApiRepository() {
        return new coreapi.CapabilityInteractor(((retrofit2.Retrofit) retrofitProvider.get()).create(remoteapi.AppServiceApi.class),
                consentAwareProvider(), new common.DispatcherProvider(28));
    }

    /** The feedback screen's reporter: the report, with the log file when asked, sent to the backend. */
    public static dashboard.FeedbackReporter provideFeedbackRepository(AppComponent component) {
        return new dashboard.FeedbackReporter(component.deviceDetails(), (AppConfig) component.appConfigProvider.get(),
                component.coreApiRepository(), provideEventHelper(component), (app.logging.AppLogger) component.appLoggerProvider.get());
    }

    /**
     * The splash's dashboard flow: the remote configuration (through the feedback reporter's
     * backend) combined with the subscription status.
     */
    public static dashboard.DashboardFlowProvider provideDashboardFlowProvider(AppComponent component) {
        PreferenceStore preferences = (PreferenceStore) component.preferenceStoreProvider.get();
        AppConfig configuration = (AppConfig) component.appConfigProvider.get();
        app.time.DateTimeProvider dateTimeProvider = new app.time.DateTimeProvider(null);
        dashboard.FeedbackReporter reporter = new dashboard.FeedbackReporter(component.deviceDetails(), configuration,
                component.coreApiRepository(), provideEventHelper(component), (app.logging.AppLogger) component.appLoggerProvider.get());
        return new dashboard.DashboardFlowProvider(provideEventHelper(component), component.subscriptionRepositoryProvider.get(),
                reporter, categories.CategoryRepositoryImpl.INSTANCE, (ads.AdRepository) component.adRepositoryProvider.get(),
                dateTimeProvider, new billing.storage.StorageSubscriptionManager(preferences, dateTimeProvider),
                (analytics.EventLogger) component.analyticsEventLoggerProvider.get(), new app.experiments.ExperimentStore());
    }
}
