package app.di;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The app's singleton component (Hilt's SingletonC), built once by the application's component
 * manager (ValueWrapper.buildOrchestrator) and implementing App_GeneratedInjector, so that
 * BaseApplication.onCreate can cast it both ways.
 *
 * Every singleton binding is a ServiceFactory under its id, wrapped once in DoubleCheck so each
 * is built on first use and then shared. Several callers read the same object under different
 * names: the context module as contextModule and applicationContextModule, the application
 * context as contextProvider and appContext, the crash reporter as crashReporter and
 * crashReporterProvider; each name here holds that one object.
 */
public final class AppComponent implements App_GeneratedInjector {
    /** The application's context module; the same object under both names. */
    public final ContextModule contextModule;
    public final ContextModule applicationContextModule;

    /** The stateless modules that the component manager hands over; kept as given. */
    public final Object primaryModule;
    public final Object secondaryModule;
    public final Object repositoryModule;
    public final Object utilsModule;
    public final Object tertiaryModule;

    public final AppComponent self;

    // Bindings by ServiceFactory id (ServiceFactory.get says what each id builds).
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

    /**
     * The modules arrive in the order the component manager's builder fills them. The context
     * module is set before any factory is made, as every factory reads the context from it.
     */
    public AppComponent(ContextModule contextModule, Object primaryModule, Object secondaryModule,
            Object repositoryModule, Object utilsModule, Object tertiaryModule) {
        this.self = this;
        this.contextModule = contextModule;
        this.applicationContextModule = contextModule;
        this.primaryModule = primaryModule;
        this.secondaryModule = secondaryModule;
        this.repositoryModule = repositoryModule;
        this.utilsModule = utilsModule;
        this.tertiaryModule = tertiaryModule;
        initialize();
    }

    private void initialize() {
        this.settingsStoreProvider = DoubleCheck.provider(new ServiceFactory(this, 0));
        this.settingsRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 1));
        this.deviceInfoRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 2));
        this.backupContactsWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 3));
        this.contactDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 4));
        this.contactRoomDatabaseProvider = DoubleCheck.provider(new ServiceFactory(this, 5));
        this.batteryHistoryWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 6));
        this.preferenceStoreProvider = DoubleCheck.provider(new ServiceFactory(this, 7));
        this.moshiBuilderProvider = DoubleCheck.provider(new ServiceFactory(this, 8));
        this.deleteContactsWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 9));
        this.notificationPanelWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 10));
        this.wifiInfoProvider = DoubleCheck.provider(new ServiceFactory(this, 11));
        this.pushNotificationWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 12));
        this.hotspotControllerProvider = DoubleCheck.provider(new ServiceFactory(this, 13));
        this.contextProvider = DoubleCheck.provider(new ServiceFactory(this, 14));
        this.appContext = this.contextProvider;
        this.restoreContactsWorkerFactory = DoubleCheck.provider(new ServiceFactory(this, 15));
        this.deviceIdProvider = DoubleCheck.provider(new ServiceFactory(this, 16));
        this.adRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 17));
        this.adInitializerProvider = DoubleCheck.provider(new ServiceFactory(this, 18));
        this.maxSdkInitializerProvider = DoubleCheck.provider(new ServiceFactory(this, 19));
        this.appLoggerProvider = DoubleCheck.provider(new ServiceFactory(this, 20));
        this.applicationConfigurationProvider = DoubleCheck.provider(new ServiceFactory(this, 21));
        this.analyticsProvider = DoubleCheck.provider(new ServiceFactory(this, 22));
        this.adLimitationCheckerProvider = DoubleCheck.provider(new ServiceFactory(this, 23));
        this.cacheWrapperProvider = DoubleCheck.provider(new ServiceFactory(this, 24));
        this.purchaseLauncherProvider = DoubleCheck.provider(new ServiceFactory(this, 25));
        this.bookmarkRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 26));
        this.categoryDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 27));
        this.bookmarksDatabaseProvider = DoubleCheck.provider(new ServiceFactory(this, 28));
        this.contactsRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 29));
        this.rawContactDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 30));
        this.applicationDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 31));
        this.migrationDatabaseProvider = DoubleCheck.provider(new ServiceFactory(this, 32));
        this.recoveryHelperProvider = DoubleCheck.provider(new ServiceFactory(this, 33));
        this.retrofitProvider = DoubleCheck.provider(new ServiceFactory(this, 34));
        this.progressHelperProvider = DoubleCheck.provider(new ServiceFactory(this, 35));
        this.crashReporterProvider = DoubleCheck.provider(new ServiceFactory(this, 36));
        this.crashReporter = this.crashReporterProvider;
        this.mediaDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 37));
        this.mediaDatabaseProvider = DoubleCheck.provider(new ServiceFactory(this, 38));
        this.connectivityMonitorProvider = DoubleCheck.provider(new ServiceFactory(this, 39));
        this.networkMonitorProvider = DoubleCheck.provider(new ServiceFactory(this, 40));
        this.transferredFileDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 41));
        this.deviceInfoStoreProvider = DoubleCheck.provider(new ServiceFactory(this, 42));
        this.transferPreferencesProvider = DoubleCheck.provider(new ServiceFactory(this, 43));
        this.bookmarkRepositoryImplProvider = DoubleCheck.provider(new ServiceFactory(this, 44));
        this.connectionManagerProvider = DoubleCheck.provider(new ServiceFactory(this, 45));
        this.fileExtensionDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 46));
        this.smartNetworkFilterProvider = DoubleCheck.provider(new ServiceFactory(this, 47));
        this.transferredDataDaoProvider = DoubleCheck.provider(new ServiceFactory(this, 48));
        this.transferControllerProvider = DoubleCheck.provider(new ServiceFactory(this, 49));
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

    public TelephonyManager telephonyManager() {
        return Preconditions.checkNotNullFromProvides(
                (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE));
    }

    public static Provider getSettingsStoreProvider(AppComponent component) {
        return component.settingsStoreProvider;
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
}
