/*
 * Builds one object each time get() is called, chosen by two integers fixed at construction. Group
 * 0 with index 0 to 2 yields activity-level objects: a banner manager, a screen navigator and a
 * file-share handler. Any other group with index 0 to 74 yields a screen view model, or one of two
 * network monitors. Each branch gathers its dependencies from the application component's provider
 * fields, static accessors and provide methods, from the retained component's providers, or from
 * the holder's activity, saved state and bindings. Everything else it constructs on the spot.
 * Nothing is cached here, so sharing between screens happens only where a provider returns the
 * same object again.
 */
package app.di;

import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM;
import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel;
import app.backuprestore.StringResourceImpl;
import com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreViewModel;
import com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection.RemoveIncompleteViewModel;
import com.zalrozo.battery.optimizer.ui.activity.BatteryMainViewModel;
import com.zalrozo.beam.clutterfly.presentation.details.MediaInformationVM;

import android.app.Application;

import com.zalrozo.beam.contactscleaner.ui.main.MainViewModel;
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel;
import com.zalrozo.beam.dashboard.activities.feedback.FeedbackViewModel;
import com.zalrozo.beam.dashboard.activities.splash.SplashViewModel;
import com.zalrozo.beam.dashboard.activities.tutorial.TutorialViewModel;
import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationViewModel;
import com.zalrozo.beam.dashboard.ui.quickaction.QuickActionViewModel;
import com.zalrozo.beam.dashboard.ui.setting.SettingsViewModel;
import com.zalrozo.beam.share.presentation.history.HistoryViewModel;








import javax.inject.Provider;

/**
 * Implements the raw javax.inject.Provider, so get() is typed as Object. Every value pulled from
 * another raw provider below also arrives as Object and is cast where it is used. A provider
 * returning the wrong type fails with ClassCastException inside get(), at the cast that reads it,
 * not when this provider is created. Callers receive Object too and must cast the result to the
 * class the chosen branch builds.
 */
public final class ViewModelFactoryProvider implements Provider {

    public final ActivityRetainedComponent owner;
    /**
     * Application component that every branch consults. It supplies provider fields such as
     * adRepositoryProvider and eventLoggerProvider, static accessors such as
     * getAdRepositoryProvider and getContactsRepositoryProvider, and factory methods such as
     * provideResourceProvider, deviceDetails, context and createFileSource. Some dependencies are
     * reachable both ways, as a field and through a static accessor, and the branches mix the two.
     */
    public final AppComponent module;
    /**
     * Cast to ActivityComponent in group 0 and to AppBindings in other groups, but only by
     * branches that need an activity, saved state or a binding. Branches that never read it work
     * whatever its runtime type. A holder of the other type reaching a branch that casts it raises
     * ClassCastException at that cast.
     */
    public final fy.ComponentHolder holder;
    /**
     * Key of the inner switch. When group is 0, values 0, 1 and 2 each have a case. Otherwise
     * every value from 0 to 74 has its own case. Any other value reaches a default that throws.
     */
    public final int index;
    /**
     * Compared only against 0. Zero selects the activity-level objects. Every other value, of any
     * size or sign, takes the view-model branch, so an unexpected group is never reported as an
     * error of its own.
     */
    public final int group;

    /**
     * Stores the five arguments unchanged and validates nothing. A bad group, index or holder type
     * therefore surfaces only when get() runs. The assignments follow a different order from the
     * parameters; each one is independent, so the order has no effect.
     */
    public ViewModelFactoryProvider(AppComponent module, ActivityRetainedComponent owner, fy.ComponentHolder holder, int index, int group) {
        this.group = group;
        this.module = module;
        this.owner = owner;
        this.holder = holder;
        this.index = index;
    }

    /**
     * Switches on group, then on index, and builds the chosen object from scratch on every call.
     * Providers are called in the order the lines are written. Java evaluates constructor
     * arguments left to right, so objects nested inside one expression are also created in the
     * order they appear. An exception from any provider or constructor aborts the call before
     * result is assigned.
     */
    @Override
    public final Object get() {
        final int id = this.group;
        final int id2 = this.index;
        // The local named activityRetainedComponentBuilder holds this.holder, and
        // applicationContextModule holds this.module. Read every later use of those two names as
        // the holder and the application component.
        final fy.ComponentHolder activityRetainedComponentBuilder = this.holder;
        final AppComponent applicationContextModule = this.module;
        // The compiler proves this final local is assigned exactly once on every path: each case
        // assigns it and breaks, and each default throws. A new case that forgets the assignment,
        // or falls through into a second assignment, does not compile.
        final Object result;
        // Only two paths exist. Label 0 leads to the activity-level objects, and default catches
        // every other group value.
        switch (id) {
            case 0:
                switch (id2) {
                    // Builds the banner manager from the holder's activity and four app-level
                    // dependencies. Here the adRepositoryProvider result is cast to
                    // listener.AdRequestListener. Other branches cast the same field's result to
                    // ads.AdRepository or repository.AdRepository, so the object it returns must
                    // satisfy each cast in any branch that runs.
                    case 0: {
                        final Activity provideActivity = ((ActivityComponent) activityRetainedComponentBuilder).activity;
                        final listener.AdRequestListener adRepository = (listener.AdRequestListener) applicationContextModule.adRepositoryProvider.get();
                        // This context comes from contextProvider.get(), cast to Context. Cases 4,
                        // 28, 33 and others read applicationContextModule.contextModule.context
                        // directly instead, and nothing shown here ties the two sources together.
                        final Context context = (Context) applicationContextModule.contextProvider.get();
                        // The battery controller is built with the literal 2 here and in cases 4,
                        // 33, 50 and 51. Each call creates its own controller; none is shared.
                        final battery.service.BatteryServiceController appPreferences = new battery.service.BatteryServiceController(context, 2);
                        // purchaseLauncherProvider's result is cast to
                        // analytics.AnalyticsRepository. If that provider returns any other type,
                        // get() fails with ClassCastException at this line.
                        final analytics.AnalyticsRepository analyticsRepository = (analytics.AnalyticsRepository) applicationContextModule.purchaseLauncherProvider.get();
                        // Every DispatcherProvider in this class is constructed with the same
                        // argument 28, as a new instance per use. No dispatcher object is shared
                        // between branches or between calls.
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        result = new bannerads.BannerManager(provideActivity, adRepository, appPreferences, analyticsRepository, eventLogger);
                        break;
                    }
                    case 1: {
                        // Makes a new navigator around the holder's activity on each call, and
                        // nothing here keeps it. Any reuse of one navigator has to come from the
                        // provider that hands it out, such as factoryTwo in case 2.
                        final Activity activity = ((ActivityComponent) activityRetainedComponentBuilder).activity;
                        result = new app.share2.ScreenNavigator(activity);
                        break;
                    }
                    case 2: {
                        // Casts the holder once and reuses that reference for both the activity
                        // and factoryTwo. The handler receives a fresh dispatcher, the app
                        // component's createShareIntentBuilder result typed MimeTypeResolver, and
                        // whatever factoryTwo returns. The cast two lines below requires that
                        // value to be an app.share2.ScreenNavigator.
                        final ActivityComponent activityComponent = (ActivityComponent) activityRetainedComponentBuilder;
                        final Activity activity2 = activityComponent.activity;
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        final app.importer.MimeTypeResolver shareIntentBuilder = applicationContextModule.createShareIntentBuilder();
                        final app.share2.ScreenNavigator screenNavigator = (app.share2.ScreenNavigator) activityComponent.factoryTwo.get();
                        result = new app.share2.FileShareHandler(activity2, eventLogger, shareIntentBuilder, screenNavigator);
                        break;
                    }
                    default:
                        // AssertionError(int) uses the index as its message, so the failure names
                        // the bad value. Being an Error rather than an Exception, it passes
                        // through catch blocks written for Exception.
                        throw new AssertionError(id2);
                }
                break;
            default:
                // The retained component is read only on this path. Group 0 never touches owner.
                final ActivityRetainedComponent activityRetainedComponent = this.owner;
                switch (id2) {
                    case 1: {
                        // From here on holder is read as AppBindings. Its lifecycle is the saved
                        // state handed to every view model below that takes one.
                        final SavedStateHandle lifecycle = ((AppBindings) activityRetainedComponentBuilder).lifecycle;
                        // AddCategoryViewModel receives exactly two things: the saved state and
                        // the adRepositoryProvider result cast to ads.AdRepository.
                        final ads.AdRepository adRepository = (ads.AdRepository) applicationContextModule.adRepositoryProvider.get();
                        result = new com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryViewModel(lifecycle, adRepository);
                        break;
                    }
                    case 2: {
                        final SavedStateHandle lifecycle = ((AppBindings) activityRetainedComponentBuilder).lifecycle;
                        // The bookmark repository comes from the bookmarkRepositoryProvider field,
                        // as in cases 11 and 12. Case 13 reaches it through the static
                        // getBookmarkRepositoryProvider accessor instead.
                        final app.bookmarks.BookmarkRepository bookmarkRepository = (app.bookmarks.BookmarkRepository) applicationContextModule.bookmarkRepositoryProvider.get();
                        // provideResourceProvider is a static method that takes the app component
                        // and is called again at every use. Branches that call it more than once,
                        // such as case 3, 30 or 72, give each consumer the result of a separate
                        // call.
                        final app.json.SupportHolder resourceProvider3 = AppComponent.provideResourceProvider(applicationContextModule);
                        final analytics.EventLogger eventLogger2 = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        result = new com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel(lifecycle, bookmarkRepository, resourceProvider3, eventLogger2);
                        break;
                    }
                    case 5:
                        // The battery screen's main view model takes no constructor arguments, so
                        // this branch reads neither the holder, the owner nor the app component.
                        result = new BatteryMainViewModel();
                        break;
                    case 3: {
                        // The contacts repository is read through the contactsRepositoryProvider
                        // field here. Cases 25, 26, 28, 37, 47, 63 and 70 reach it through the
                        // static getContactsRepositoryProvider accessor instead.
                        final contacts2.ContactsModule contactsRepository = (contacts2.ContactsModule) applicationContextModule.contactsRepositoryProvider.get();
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final repository.AdRepository adRepository = (repository.AdRepository) applicationContextModule.adRepositoryProvider.get();
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final StringResourceImpl stringResource = new StringResourceImpl(resourceProvider);
                        // The string resource holder is created at each call, next to
                        // StringResourceImpl, each over a fresh string source.
                        final app.backuprestore.StringResourceHolder stringResourceHolder = new app.backuprestore.StringResourceHolder(AppComponent.provideResourceProvider(applicationContextModule));
                        result = new BackupAndRestoreViewModel(contactsRepository, eventLogger, adRepository, stringResource, stringResourceHolder);
                        break;
                    }
                    case 4: {
                        final SavedStateHandle lifecycle = ((AppBindings) activityRetainedComponentBuilder).lifecycle;
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        // provideBatteryInfoProvider is called once in each of cases 4, 6 and 7,
                        // so each of those view models holds the result of its own call.
                        final app.device.monitor.DeviceStateMonitor batteryInfoProvider = AppComponent.provideBatteryInfoProvider(applicationContextModule);
                        // This controller uses applicationContextModule.contextModule.context with
                        // the argument 2. The group-0 banner manager builds its controller from
                        // contextProvider.get() instead.
                        final battery.service.BatteryServiceController appPreferences = new battery.service.BatteryServiceController(applicationContextModule.contextModule.context, 2);
                        result = new com.zalrozo.battery.optimizer.ui.life.BatteryLifeViewModel(lifecycle, resourceProvider, analyticsTracker, batteryInfoProvider, appPreferences);
                        break;
                    }
                    case 6: {
                        final app.device.monitor.DeviceStateMonitor batteryInfoProvider = AppComponent.provideBatteryInfoProvider(applicationContextModule);
                        result = new com.zalrozo.battery.optimizer.ui.status.BatteryStatusViewModel(batteryInfoProvider);
                        break;
                    }
                    case 7: {
                        final app.device.monitor.DeviceStateMonitor batteryInfoProvider = AppComponent.provideBatteryInfoProvider(applicationContextModule);
                        // The battery history file that the history worker writes.
                        final historyfile.FileBatteryHistory appPreferences = new historyfile.FileBatteryHistory(applicationContextModule.contextModule.context);
                        result = new com.zalrozo.battery.optimizer.ui.usage.BatteryUsageViewModel(batteryInfoProvider, appPreferences);
                        break;
                    }
                    case 27: {
                        final Object companion = com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel.Companion;
                        final SavedStateHandle lifecycle = ((AppBindings) activityRetainedComponentBuilder).lifecycle;
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final app.share.ContentRepository contentRepository = AppComponent.provideContentRepository(applicationContextModule);
                        final app.selection2.SelectionCache selectedContentRepository = (app.selection2.SelectionCache) ActivityRetainedComponent.getProviderE(activityRetainedComponent).get();
                        final common.DispatcherProvider eventLogger2 = new common.DispatcherProvider(28);
                        result = new com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel(lifecycle, messageHelper, resourceProvider, eventLogger, contentRepository, selectedContentRepository, eventLogger2);
                        break;
                    }
                    case 56: {
                        // eventLogger is the analytics logger from eventLoggerProvider and is
                        // passed first. eventLogger2 holds a new DispatcherProvider and is passed
                        // last.
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final app.selection2.SelectionCache selectedContentRepository = (app.selection2.SelectionCache) ActivityRetainedComponent.getProviderE(activityRetainedComponent).get();
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final common.DispatcherProvider eventLogger2 = new common.DispatcherProvider(28);
                        result = new com.zalrozo.beam.share.presentation.sender.selection_confirmation.SelectionConfirmationVM(eventLogger, selectedContentRepository, adRepository, eventLogger2);
                        break;
                    }
                    case 8: {
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        // provideAuthHelper's result, typed u6.TransferredFileHistory, is passed
                        // second. Case 31 passes the result of its own call first to the history
                        // view model.
                        final u6.TransferredFileHistory authHelper = AppComponent.provideAuthHelper(applicationContextModule);
                        final app.content.ContentMapper contentMapper = new app.content.ContentMapper();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        // Every ExperimentStore in this class is created with new and no
                        // arguments, never taken from a provider. Two view models therefore never
                        // receive the same ExperimentStore object from this class.
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel(eventLogger, authHelper, contentMapper, messageHelper, adRepository, consentRepository, analyticsTracker);
                        break;
                    }
                    case 9: {
                        final repository.AdRepository adRepository = (repository.AdRepository) applicationContextModule.adRepositoryProvider.get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        // The usage checker wraps the same PreferenceStore object that goes to the
                        // view model as analyticsTracker, so both hold one store. Cases 43, 64 and
                        // 67 instead call preferenceStoreProvider.get() a second time for the
                        // checker.
                        final feature.usage.FirstTimeUsageChecker appConfig = new feature.usage.FirstTimeUsageChecker(analyticsTracker);
                        result = new com.zalrozo.beam.share.presentation.activity.BeamMainViewModel(adRepository, analyticsTracker, appConfig);
                        break;
                    }
                    case 10: {
                        final repository.AdRepository adRepository = (repository.AdRepository) applicationContextModule.adRepositoryProvider.get();
                        final feature.usage.FirstTimeUsageChecker appConfig = new feature.usage.FirstTimeUsageChecker((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get());
                        result = new com.zalrozo.bookmarks.ui.ui.activity.main.BookmarkMainViewModel(adRepository, appConfig);
                        break;
                    }
                    case 14: {
                        // The view model logs its screen view through the Firebase logger (it casts to it).
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        // This is the clone-package GalriVexViewModel. Case
                        // 17 builds a different class with the same simple name, so its fully
                        // qualified name must stay. It takes the ConnectivityMonitor from
                        // the bindings' provider (case 15's retained monitor).
                        final app.core2.ConnectivityMonitor connectivityMonitor = (app.core2.ConnectivityMonitor) AppBindings.getBindingScoped15((AppBindings) activityRetainedComponentBuilder).get();
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        result = new com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel(eventLogger, resourceProvider, messageHelper, consentRepository, connectivityMonitor, adRepository);
                        break;
                    }
                    case 15: {
                        // Builds a ConnectivityMonitor rather than a view model. Its
                        // NetworkMonitor comes from the bindings' getBindingScoped16 provider,
                        // cast to app.core2.NetworkMonitor, the class case 16 builds. Only this
                        // branch, case 11 and case 12 look up a system service with
                        // getSystemService written inline.
                        final app.core2.NetworkMonitor networkMonitor = (app.core2.NetworkMonitor) AppBindings.getBindingScoped16((AppBindings) activityRetainedComponentBuilder).get();
                        final android.net.ConnectivityManager connectivityManager = AppComponent.provideConnectivityManager(applicationContextModule);
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        result = new app.core2.ConnectivityMonitor(networkMonitor, connectivityManager, eventLogger,
                                (android.location.LocationManager) applicationContextModule.context().getSystemService(Context.LOCATION_SERVICE));
                        break;
                    }
                    case 16: {
                        final android.net.ConnectivityManager connectivityManager = AppComponent.provideConnectivityManager(applicationContextModule);
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        // The NetworkMonitor needs only the connectivity manager from
                        // provideConnectivityManager and a new dispatcher. The same manager source
                        // also feeds case 15.
                        result = new app.core2.NetworkMonitor(connectivityManager, eventLogger);
                        break;
                    }
                    case 17: {
                        // The companion read targets the share-package GalriVexViewModel. A
                        // static field access initializes that class before the constructor runs,
                        // the same effect as the existing note in case 9.
                        final Object companion = com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel.Companion;
                        final SavedStateHandle lifecycle = ((AppBindings) activityRetainedComponentBuilder).lifecycle;
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        // The selected-content repository comes from owner's provider. Cases 27,
                        // 56 and 60 read the same provider, so all four see one repository
                        // whenever that provider returns a single instance.
                        // The remote share's activation codes: the backend's remote share API (the first
                        // commit's provideCloudClient) over the app's Retrofit client.
                        final app.activation.ActivationRepository cloudClient = new app.activation.ActivationRepository(applicationContextModule.coreApiRepository(),
                                new session.SessionManager(new sharing.remote.ConnectionRepository(new app.media.mapping.EmptyImplementation(),
                                        ((retrofit2.Retrofit) applicationContextModule.retrofitProvider.get()).create(sharing.remote.RemoteShareApi.class), applicationContextModule.consentAwareProvider()),
                                        new common.DispatcherProvider(28), applicationContextModule.deviceDetails()), new androidx.work.k0_2());
                        final app.selection2.SelectionCache selectedContentRepository = (app.selection2.SelectionCache) ActivityRetainedComponent.getProviderE(activityRetainedComponent).get();
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        // Unlike case 14, which builds the other GalriVexViewModel with the
                        // bindings' getBindingScoped15 monitor, this branch reads the
                        // ConnectivityMonitor from the app component's
                        // connectivityMonitorProvider. Cases 43, 50, 51, 57, 58, 72 and 74 read it
                        // the same way.
                        final app.core2.ConnectivityMonitor connectivityMonitor = (app.core2.ConnectivityMonitor) applicationContextModule.connectivityMonitorProvider.get();
                        // inAppPurchaseProvider is read without a cast, so that provider is typed
                        // to BillingClientLifecycle. subscriptionRepositoryProvider in cases 0,
                        // 35, 68 and 69 likewise yields a PurchaseLauncher directly.
                        final billing.BillingClientLifecycle deviceInfoRepository = applicationContextModule.inAppPurchaseProvider.get();
                        final app.datetime.ByteSizeFormatter byteSizeFormatter = new app.datetime.ByteSizeFormatter();
                        // The popup route factory and the connection error dialog are built over
                        // the same resourceProvider object that the view model receives third. All
                        // three take their text from one provider.
                        final app.dialogs.PopupRouteFactory shareConnectionManager = new app.dialogs.PopupRouteFactory(resourceProvider);
                        final app.dialogs.ConnectionErrorDialog shareConnectionChecker = new app.dialogs.ConnectionErrorDialog(resourceProvider);
                        // StorageSubscriptionManager is assembled the same way in cases 0, 35, 60,
                        // 68 and 69: a PreferenceStore from preferenceStoreProvider plus a
                        // DateTimeProvider built with null.
                        final billing.storage.StorageSubscriptionManager subscriptionHelper = new billing.storage.StorageSubscriptionManager((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get(), new app.time.DateTimeProvider(null));
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        result = new com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel(lifecycle, messageHelper, resourceProvider, cloudClient, selectedContentRepository, eventLogger, connectivityMonitor, deviceInfoRepository, byteSizeFormatter, shareConnectionManager, shareConnectionChecker, subscriptionHelper, adRepository);
                        break;
                    }
                    case 18: {
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final repository.AdRepository adRepository = (repository.AdRepository) applicationContextModule.adRepositoryProvider.get();
                        result = new com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel(eventLogger, adRepository);
                        break;
                    }
                    case 19: {
                        final Object companion = com.zalrozo.beam.clutterfly.presentation.consent.ConsentScreenViewModel.Companion;
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        // Case 19's consent view model takes the permission gate, a new experiment
                        // store and ads. Case 21 adds the analytics logger and case 23 adds
                        // resources. Cases 20, 22 and 24 take no permission gate.
                        result = new com.zalrozo.beam.clutterfly.presentation.consent.ConsentScreenViewModel(messageHelper, consentRepository, adRepository);
                        break;
                    }
                    case 20: {
                        // The view model takes the usage checker and experiments as case 10 and case 19 build them.
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        final ads.AdRepository adRepository = (ads.AdRepository) applicationContextModule.adRepositoryProvider.get();
                        final feature.usage.FirstTimeUsageChecker appConfig = new feature.usage.FirstTimeUsageChecker((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get());
                        // Bookmarks-package ConsentScreenViewModel, distinct from the one imported
                        // for case 19.
                        result = new com.zalrozo.bookmarks.ui.ui.screens.consent.ConsentScreenViewModel(adRepository, appConfig, consentRepository);
                        break;
                    }
                    case 22: {
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        // The clone package's consent view model takes the experiment store first
                        // and ads second. Case 24's share version puts ads first and the
                        // experiment store last, with the usage checker between them.
                        result = new com.zalrozo.beam.clone.presentation.consent.ConsentViewModel(consentRepository, adRepository);
                        break;
                    }
                    case 23: {
                        final Object companion = com.zalrozo.beam.contactscleaner.ui.consent.ConsentViewModel.Companion;
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        result = new com.zalrozo.beam.contactscleaner.ui.consent.ConsentViewModel(messageHelper, adRepository, consentRepository, resourceProvider);
                        break;
                    }
                    case 24: {
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final feature.usage.FirstTimeUsageChecker appConfig = new feature.usage.FirstTimeUsageChecker((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get());
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        result = new com.zalrozo.beam.share.presentation.consent.ConsentViewModel(adRepository, appConfig, consentRepository);
                        break;
                    }
                    case 25: {
                        final Object companion = ContactListViewModel.Companion;
                        // ContactListViewModel's second and third arguments are eventLogger, the
                        // analytics logger from the provider, and eventLogger2, a new
                        // DispatcherProvider. Keep them in that order.
                        final contacts2.ContactsModule contactsRepository = (contacts2.ContactsModule) AppComponent.getContactsRepositoryProvider(applicationContextModule).get();
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final common.DispatcherProvider eventLogger2 = new common.DispatcherProvider(28);
                        // getProviderD is also read by cases 37 and 47. The contact list, the main
                        // contacts view model and the processing screen each receive whatever that
                        // retained provider returns.
                        final app.contacts.ContactsActionRepository contactsCleanupRepository = (app.contacts.ContactsActionRepository) ActivityRetainedComponent.getProviderD(activityRetainedComponent).get();
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.core.model.AppConfig settingsStore = (app.core.model.AppConfig) AppComponent.getSettingsStoreProvider(applicationContextModule).get();
                        result = new ContactListViewModel(contactsRepository, eventLogger, eventLogger2, contactsCleanupRepository, resourceProvider, messageHelper, settingsStore);
                        break;
                    }
                    case 26: {
                        final Object companion = ContactsFetcherViewModel.Companion;
                        final contacts2.ContactsModule contactsRepository = (contacts2.ContactsModule) AppComponent.getContactsRepositoryProvider(applicationContextModule).get();
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        // Only this branch casts the module's context to Application; every other
                        // branch uses it as a plain Context. If contextModule ever held a
                        // non-Application context, this cast would fail with ClassCastException.
                        final Application application = (Application) AppComponent.getContextModule(applicationContextModule).context;
                        final feature.usage.FirstTimeUsageChecker appConfig = new feature.usage.FirstTimeUsageChecker((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get());
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        // getAnalyticsTrackerProvider's result is also cast to PreferenceStore.
                        // The checker above wraps a store from preferenceStoreProvider, and the
                        // view model receives this one. Cases 34, 37 and 49 use this accessor too.
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) AppComponent.getAnalyticsTrackerProvider(applicationContextModule).get();
                        result = new ContactsFetcherViewModel(contactsRepository, eventLogger, application, appConfig, adRepository, analyticsTracker);
                        break;
                    }
                    case 28: {
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        // This one context feeds the colour resolver and the system EventLogger
                        // below. The same colorResolver object is wrapped into dashboardRepository
                        // together with resourceProvider, and both are also passed to the view
                        // model on their own, fourth and fifth.
                        final Context context = applicationContextModule.contextModule.context;
                        iz.ProvidesChecks.a0(context);
                        final ui.color.ContextColorResolver colorResolver = new ui.color.ContextColorResolver(context);
                        // The dashboard's strings and colours (provideDashboardRepository).
                        final app.state2.StringColorResources dashboardRepository = new app.state2.StringColorResources(resourceProvider, colorResolver);
                        // The storage cleaner's media repository, kept by the retained component (its id 3).
                        final app.media7.MediaRepository storageInfoRepository = (app.media7.MediaRepository) ActivityRetainedComponent.getProviderG(activityRetainedComponent).get();
                        // CommonUtils is constructed with 3 here and with 1 inside case 59's
                        // capability view model. The two calls create separate instances.
                        final app.mapping2.CommonUtils dashboardItemFactory = new app.mapping2.CommonUtils(3);
                        final contacts2.ContactsModule contactsRepository = (contacts2.ContactsModule) AppComponent.getContactsRepositoryProvider(applicationContextModule).get();
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        // adLimitationCheckerProvider's result is cast to
                        // limitation.AdLimitationChecker and passed eighth, after ads and before
                        // the dashboard's system logger.
                        final limitation.AdLimitationChecker reminderRepository = (limitation.AdLimitationChecker) applicationContextModule.adLimitationCheckerProvider.get();
                        // Dashboard-specific logger from provideDashboardEventLogger (the
                        // dashboard's wake lock), passed ninth, ahead of the fresh
                        // EventLogger(28), the tenth.
                        final system.EventLogger eventLogger = new system.EventLogger(context);
                        final common.DispatcherProvider eventLogger2 = new common.DispatcherProvider(28);
                        result = new com.zalrozo.beam.dashboard.ui.home.DashboardViewModel(dashboardRepository, storageInfoRepository, dashboardItemFactory, resourceProvider, colorResolver, contactsRepository, adRepository, reminderRepository, eventLogger, eventLogger2);
                        break;
                    }
                    case 31: {
                        // The history view model gets the same kinds of object as case 8's home
                        // screen, minus the logger, the experiment store and the preference store:
                        // the provideAuthHelper result, a new ContentMapper, the permission gate
                        // and ads.
                        final u6.TransferredFileHistory authHelper = AppComponent.provideAuthHelper(applicationContextModule);
                        final app.content.ContentMapper contentMapper = new app.content.ContentMapper();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        result = new HistoryViewModel(authHelper, contentMapper, messageHelper, adRepository);
                        break;
                    }
                    case 33: {
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        // Like case 4, the battery home view model gets a new controller built
                        // from contextModule.context and 2, together with the permission gate and
                        // the preference store.
                        final battery.service.BatteryServiceController appPreferences = new battery.service.BatteryServiceController(applicationContextModule.contextModule.context, 2);
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.battery.optimizer.ui.home.HomeViewModel(messageHelper, appPreferences, analyticsTracker);
                        break;
                    }
                    case 34: {
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) AppComponent.getAnalyticsTrackerProvider(applicationContextModule).get();
                        final app.transfer4.AlbumLoader eventBusHelper = AppComponent.provideEventBusHelper(applicationContextModule);
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        // FirebaseMessaging.getInstance() returns the default Firebase messaging
                        // instance. Each TopicManager built here is new, but each one wraps that
                        // same underlying messaging object.
                        final app.messaging.TopicManager homeTileProvider = new app.messaging.TopicManager(com.google.firebase.messaging.FirebaseMessaging.getInstance());
                        // This branch calls provideEventHelper, while case 66's splash screen
                        // calls provideSplashEventHelper. Both results are typed
                        // app.home.FirstTimeUsageStore.
                        final app.home.FirstTimeUsageStore eventHelper = AppComponent.provideEventHelper(applicationContextModule);
                        final app.core.model.AppConfig settingsStore = (app.core.model.AppConfig) AppComponent.getSettingsStoreProvider(applicationContextModule).get();
                        // getSessionRepositoryProvider's result is cast to analytics.EventLogger,
                        // the same type taken from eventLoggerProvider. Cases 32, 39, 41 and 66
                        // also log through this accessor.
                        final analytics.EventLogger sessionRepository = (analytics.EventLogger) AppComponent.getSessionRepositoryProvider(applicationContextModule).get();
                        result = new com.zalrozo.beam.dashboard.activities.home.HomeViewModel(analyticsTracker, eventBusHelper, messageHelper, homeTileProvider, eventHelper, settingsStore, sessionRepository);
                        break;
                    }
                    case 35: {
                        // The billing repository arrives uncast from
                        // subscriptionRepositoryProvider. The last argument, named
                        // sessionRepository, is the analytics logger from eventLoggerProvider.
                        final billing.PurchaseLauncher billingRepository = applicationContextModule.subscriptionRepositoryProvider.get();
                        final app.billing.mapping.SubscriptionProductsMapper productsMapper = new app.billing.mapping.SubscriptionProductsMapper();
                        final billing.storage.StorageSubscriptionManager subscriptionHelper = new billing.storage.StorageSubscriptionManager((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get(), new app.time.DateTimeProvider(null));
                        final app.datetime.ByteSizeFormatter byteSizeFormatter = new app.datetime.ByteSizeFormatter();
                        final analytics.EventLogger sessionRepository = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        result = new com.zalrozo.beam.subscription.ui.screen.how.HowItWorksViewModel(billingRepository, productsMapper, subscriptionHelper, byteSizeFormatter, sessionRepository);
                        break;
                    }
                    case 36: {
                        final Object companion = com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM.Companion;
                        // The pending task repository is the migration database's DAO holder, as in case 45.
                        final app.transfer2.TransferDaoHolder pendingTaskRepository = new app.transfer2.TransferDaoHolder((com.zalrozo.migration.persistence.MigrationDatabase) applicationContextModule.migrationDatabaseProvider.get());
                        // The installer is fetched before the ApplicationEntityMapper on the next
                        // line, but the view model receives the mapper second and the installer
                        // third.
                        final app.install.AppInstaller appInstaller = AppComponent.provideAppInstaller(applicationContextModule);
                        final app.mapper.ApplicationEntityMapper optionalModuleUtils = new app.mapper.ApplicationEntityMapper();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        // The view model takes the mapper before the installer.
                        result = new com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM(pendingTaskRepository, optionalModuleUtils, appInstaller, messageHelper, adRepository, eventLogger);
                        break;
                    }
                    case 37: {
                        final contacts2.ContactsModule contactsRepository = (contacts2.ContactsModule) AppComponent.getContactsRepositoryProvider(applicationContextModule).get();
                        // Kotlin's Dispatchers.IO, read through its Java getter, is the one
                        // dispatcher here not wrapped in a DispatcherProvider. It is process-wide,
                        // so this view model's background work shares the same pool as any other
                        // IO coroutine in the app.
                        final kotlinx.coroutines.CoroutineDispatcher dispatcherProvider = kotlinx.coroutines.Dispatchers.getIO();
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        // The method reference binds the resource provider that this single
                        // provideResourceProvider call returns, once, when the holder is built,
                        // and later lookups reuse that object. Case 54 uses a lambda instead,
                        // which calls provideResourceProvider again on every lookup.
                        final app.mainfragment.StringResourceHolder duplicateContactsFinder = new app.mainfragment.StringResourceHolder(AppComponent.provideResourceProvider(applicationContextModule)::getString);
                        final adrepository.AdRepository adRepository = (adrepository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final feature.usage.FirstTimeUsageChecker appConfig = new feature.usage.FirstTimeUsageChecker((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get());
                        final app.contacts.ContactsActionRepository contactsCleanupRepository = (app.contacts.ContactsActionRepository) ActivityRetainedComponent.getProviderD(activityRetainedComponent).get();
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) AppComponent.getAnalyticsTrackerProvider(applicationContextModule).get();
                        result = new MainViewModel(contactsRepository, dispatcherProvider, eventLogger, duplicateContactsFinder, adRepository, appConfig, contactsCleanupRepository, consentRepository, analyticsTracker);
                        break;
                    }
                    case 38: {
                        // The manual cleanup's items: the string resources it is built from.
                        final elvatia.StringResources elvaTiaUseCase = new elvatia.StringResources(AppComponent.provideResourceProvider(applicationContextModule));
                        final adrepository.AdRepository adRepository = (adrepository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        result = new com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection.ElvaTiaViewModel(elvaTiaUseCase, adRepository);
                        break;
                    }
                    case 39: {
                        // This branch reads saved state through the static
                        // AppBindings.getLifecycle. Cases 1, 2, 4, 17, 27 and 52 read the
                        // lifecycle field directly, and nothing shown here says whether the two
                        // ever differ.
                        final SavedStateHandle lifecycle = AppBindings.getLifecycle((AppBindings) activityRetainedComponentBuilder);
                        // elvatia.StringResources wraps one resource provider call and goes to the
                        // view model eleventh. In the same position, case 41 passes the plain
                        // provider.
                        final elvatia.StringResources resourceProvider = new elvatia.StringResources(AppComponent.provideResourceProvider(applicationContextModule));
                        final app.media.di.ServiceContainer mediaRepository = (app.media.di.ServiceContainer) ActivityRetainedComponent.getProviderH(activityRetainedComponent).get();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        // This context comes from the retained component's singletonComponent, not
                        // from the applicationContextModule field that most branches use. Case 41
                        // takes the same path.
                        final Context context = activityRetainedComponent.singletonComponent.contextModule.context;
                        iz.ProvidesChecks.a0(context);
                        final app.database.MediaFileHelper mediaFileHelper = new app.database.MediaFileHelper(context);
                        // The local names swap between this case and case 41. Here eventLogger is
                        // the new dispatcher and eventLogger2 the session logger, while case 41
                        // uses the opposite names. The constructor positions stay the same: logger
                        // third, dispatcher sixth.
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        final analytics.EventLogger eventLogger2 = (analytics.EventLogger) AppComponent.getSessionRepositoryProvider(applicationContextModule).get();
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final net.valnelor.AndroidImageHelper imageHelper = new net.valnelor.AndroidImageHelper();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        // The deletion popup is built over its own provideResourceProvider call,
                        // separate from the StringResources wrapper passed as resources.
                        final app.ui.dialog.EasySelectionPopup mediaDeleter = new app.ui.dialog.EasySelectionPopup(AppComponent.provideResourceProvider(applicationContextModule));
                        final app.datetime.ByteSizeFormatter byteSizeFormatter = new app.datetime.ByteSizeFormatter();
                        result = new com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM(lifecycle, adRepository, eventLogger2, mediaDeleter, analyticsTracker, eventLogger, messageHelper, mediaRepository, imageHelper, byteSizeFormatter, resourceProvider, mediaFileHelper);
                        break;
                    }
                    case 40: {
                        final SavedStateHandle lifecycle = AppBindings.getLifecycle((AppBindings) activityRetainedComponentBuilder);
                        // The media information view model needs only the saved state and the
                        // retained media container from getProviderH, the same accessor that cases
                        // 32, 39 and 41 read.
                        final app.media.di.ServiceContainer mediaRepository = (app.media.di.ServiceContainer) ActivityRetainedComponent.getProviderH(activityRetainedComponent).get();
                        result = new MediaInformationVM(lifecycle, mediaRepository);
                        break;
                    }
                    case 32: {
                        // The storage cleaner's home (HomeVM), in its constructor's order: the
                        // media container (retained id 5), the permission checks, the analytics
                        // logger, the home list's builder (install checks, strings, preferences),
                        // the media repository (retained id 3), ads, dispatchers, experiments, the
                        // first-time usage store and the preferences, and the saved state.
                        final Object companion = com.zalrozo.beam.clutterfly.presentation.home.HomeVM.Companion;
                        final app.media.di.ServiceContainer mediaRepository = (app.media.di.ServiceContainer) ActivityRetainedComponent.getProviderH(activityRetainedComponent).get();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) AppComponent.getSessionRepositoryProvider(applicationContextModule).get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        // The home list builder receives the same analyticsTracker object that the
                        // usage checker and the view model get, so all three hold one
                        // PreferenceStore. Its package checker is built from contextModule.context
                        // with a new AndroidImageHelper.
                        final app.home2.HomeScreenProvider accountHelper = new app.home2.HomeScreenProvider(
                                new net.valnelor.PackageChecker(applicationContextModule.contextModule.context, new net.valnelor.AndroidImageHelper()),
                                AppComponent.provideResourceProvider(applicationContextModule), analyticsTracker);
                        final app.media7.MediaRepository storageInfoRepository = (app.media7.MediaRepository) ActivityRetainedComponent.getProviderG(activityRetainedComponent).get();
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final common.DispatcherProvider eventLogger2 = new common.DispatcherProvider(28);
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        final feature.usage.FirstTimeUsageChecker appConfig = new feature.usage.FirstTimeUsageChecker(analyticsTracker);
                        final SavedStateHandle lifecycle = AppBindings.getLifecycle((AppBindings) activityRetainedComponentBuilder);
                        result = new com.zalrozo.beam.clutterfly.presentation.home.HomeVM(mediaRepository, messageHelper, eventLogger, accountHelper, storageInfoRepository, adRepository, eventLogger2, consentRepository, appConfig, analyticsTracker, lifecycle);
                        break;
                    }
                    case 41: {
                        final SavedStateHandle lifecycle = AppBindings.getLifecycle((AppBindings) activityRetainedComponentBuilder);
                        final app.media.di.ServiceContainer mediaRepository = (app.media.di.ServiceContainer) ActivityRetainedComponent.getProviderH(activityRetainedComponent).get();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final Context context = activityRetainedComponent.singletonComponent.contextModule.context;
                        iz.ProvidesChecks.a0(context);
                        final app.database.MediaFileHelper mediaFileHelper = new app.database.MediaFileHelper(context);
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) AppComponent.getSessionRepositoryProvider(applicationContextModule).get();
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final common.DispatcherProvider eventLogger2 = new common.DispatcherProvider(28);
                        final net.valnelor.AndroidImageHelper imageHelper = new net.valnelor.AndroidImageHelper();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        final app.ui.dialog.EasySelectionPopup mediaDeleter = new app.ui.dialog.EasySelectionPopup(AppComponent.provideResourceProvider(applicationContextModule));
                        final app.datetime.ByteSizeFormatter byteSizeFormatter = new app.datetime.ByteSizeFormatter();
                        result = new com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM(lifecycle, adRepository, eventLogger, mediaDeleter, analyticsTracker, eventLogger2, messageHelper, mediaRepository, imageHelper, byteSizeFormatter, resourceProvider, mediaFileHelper);
                        break;
                    }
                    case 42: {
                        // The merge's items: the string resources they are built from.
                        final app.velritia.StringResourceWrapper velriTiaUseCase = new app.velritia.StringResourceWrapper(AppComponent.provideResourceProvider(applicationContextModule));
                        final adrepository.AdRepository adRepository = (adrepository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        result = new com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.VelriTiaViewModel(velriTiaUseCase, adRepository);
                        break;
                    }
                    case 21: {
                        // The network information consent VM takes case 19's three dependencies,
                        // the permission gate, a new experiment store and ads, and adds the
                        // analytics logger fourth.
                        final Object companion = com.zalrozo.network.information.ui.ui.consent.ConsentVM.Companion;
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        final adrepository.AdRepository adRepository = (adrepository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        result = new com.zalrozo.network.information.ui.ui.consent.ConsentVM(messageHelper, consentRepository, adRepository, eventLogger);
                        break;
                    }
                    case 43: {
                        final Object companion = com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM.Companion;
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final app.core2.ConnectivityMonitor connectivityMonitor = (app.core2.ConnectivityMonitor) applicationContextModule.connectivityMonitorProvider.get();
                        // provideNetworkStats feeds this view model and also cases 29 and 65, each
                        // of them through a call of its own.
                        final app.netmonitor.AppComponents networkStats = AppComponent.provideNetworkStats(applicationContextModule);
                        final Context context = applicationContextModule.contextModule.context;
                        iz.ProvidesChecks.a0(context);
                        final ui.color.ContextColorResolver colorResolver = new ui.color.ContextColorResolver(context);
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final feature.usage.FirstTimeUsageChecker appConfig = new feature.usage.FirstTimeUsageChecker((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get());
                        final adrepository.AdRepository adRepository = (adrepository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM(resourceProvider, connectivityMonitor, networkStats, colorResolver, eventLogger, appConfig, adRepository, messageHelper, consentRepository, analyticsTracker);
                        break;
                    }
                    case 44: {
                        final feature.usage.FirstTimeUsageChecker appConfig = new feature.usage.FirstTimeUsageChecker((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get());
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        result = new com.zalrozo.network.information.ui.activity.NetworkInformationViewModel(adRepository, appConfig);
                        break;
                    }
                    case 45: {
                        // The pending task repository is the migration database's DAO holder, as in case 72.
                        final app.transfer2.TransferDaoHolder pendingTaskRepository = new app.transfer2.TransferDaoHolder((com.zalrozo.migration.persistence.MigrationDatabase) applicationContextModule.migrationDatabaseProvider.get());
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        // The APK directory combines appConfigProvider's AppConfig with a new
                        // DirectoryProvider over context(). Other branches reach AppConfig through
                        // getSettingsStoreProvider (cases 25, 34, 48, 71) or appConfigProvider
                        // again (cases 50, 51, 52, 53, 57, 58, 73).
                        final app.share.ApkDirectoryProvider apkDirectory = new app.share.ApkDirectoryProvider((app.core.model.AppConfig) applicationContextModule.appConfigProvider.get(), new app.importer.DirectoryProvider(applicationContextModule.context()));
                        // The same StringResourceHolder class serves case 72 as its items builder.
                        // Each branch builds its own over a separate resource provider call.
                        final app.animation2.StringResourceHolder taskStringResources = new app.animation2.StringResourceHolder(AppComponent.provideResourceProvider(applicationContextModule));
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        // The view model logs its screen view through the Firebase logger (it casts to it).
                        final analytics.EventLogger sessionRepository = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        result = new com.zalrozo.beam.clone.presentation.pending.tasks.PendingTasksVM(pendingTaskRepository, eventLogger, apkDirectory, taskStringResources, adRepository, sessionRepository);
                        break;
                    }
                    case 46: {
                        // Only this branch calls providePermissionChecker. Its view model takes
                        // the checker and the saved state and nothing else.
                        final app.permission.check.PermissionRequirementChecker permissionChecker = AppComponent.providePermissionChecker(applicationContextModule);
                        final SavedStateHandle lifecycle = AppBindings.getLifecycle((AppBindings) activityRetainedComponentBuilder);
                        result = new com.zalrozo.permission.screen.PermissionsViewModel(permissionChecker, lifecycle);
                        break;
                    }
                    case 47: {
                        final contacts2.ContactsModule contactsRepository = (contacts2.ContactsModule) AppComponent.getContactsRepositoryProvider(applicationContextModule).get();
                        // The contacts actions that the retained component keeps (its id 1).
                        final app.contacts.ContactsActionRepository contactsCleanupRepository = (app.contacts.ContactsActionRepository) ActivityRetainedComponent.getProviderD(activityRetainedComponent).get();
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final SavedStateHandle lifecycle = AppBindings.getLifecycle((AppBindings) activityRetainedComponentBuilder);
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        // ProcessingViewModel takes the saved state fifth, between resources and
                        // preferences. Most view models here that take saved state receive it
                        // first.
                        result = new com.zalrozo.beam.contactscleaner.ui.processing.ProcessingViewModel(contactsRepository, contactsCleanupRepository, adRepository, resourceProvider, lifecycle, analyticsTracker);
                        break;
                    }
                    case 48: {
                        final Object companion = PushNotificationViewModel.Companion;
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.core.model.AppConfig settingsStore = (app.core.model.AppConfig) AppComponent.getSettingsStoreProvider(applicationContextModule).get();
                        final SavedStateHandle lifecycle = AppBindings.getLifecycle((AppBindings) activityRetainedComponentBuilder);
                        // The OsVersionChecker is named imageHelper here and in cases 59 and 66.
                        // It is the fourth and last argument, after the saved state.
                        final net.valnelor.OsVersionChecker imageHelper = new net.valnelor.OsVersionChecker();
                        result = new PushNotificationViewModel(messageHelper, settingsStore, lifecycle, imageHelper);
                        break;
                    }
                    case 49: {
                        final Object companion = QuickActionViewModel.Companion;
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        // provideEventBusHelper returns an app.transfer4.AlbumLoader. Case 34's
                        // home view model calls it too, each branch making its own call.
                        final app.transfer4.AlbumLoader eventBusHelper = AppComponent.provideEventBusHelper(applicationContextModule);
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) AppComponent.getAnalyticsTrackerProvider(applicationContextModule).get();
                        result = new QuickActionViewModel(messageHelper, eventBusHelper, analyticsTracker);
                        break;
                    }
                    case 54: {
                        // The lambda calls provideResourceProvider each time the wrapper asks for
                        // a string, so no resource provider object is held between lookups. It
                        // captures the final local applicationContextModule.
                        final app.contacts.cleanup.StringResourceSource removeIncompleteUseCase = new app.contacts.cleanup.StringResourceSource((resId, formatArgs) -> AppComponent.provideResourceProvider(applicationContextModule).getString(resId, formatArgs));
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        result = new RemoveIncompleteViewModel(removeIncompleteUseCase, adRepository);
                        break;
                    }
                    case 50: {
                        // deviceDetails() is called twice in this branch, once for the view
                        // model's first argument and once inside the connection repository. The
                        // two results need not be the same object.
                        final app.device4.DeviceInfo deviceInfo = applicationContextModule.deviceDetails();
                        // wifiInfoProvider is read twice and cast two ways: to
                        // network.NetworkHelper here and to app.core2.WifiInfoProvider inside the
                        // repository below. The provider's object must be an instance of both
                        // types, or one of the casts throws ClassCastException.
                        final network.NetworkHelper networkHelper = (network.NetworkHelper) applicationContextModule.wifiInfoProvider.get();
                        // The activation code's repository, built as case 57 builds it.
                        final api.ActivationService serviceConnector = ((retrofit2.Retrofit) applicationContextModule.retrofitProvider.get()).create(api.ActivationService.class);
                        // Moshi.Builder.build() creates a new Moshi on each call. The connection
                        // repository and the time-estimate client each parse JSON with their own
                        // instance, built from the builder the provider returns.
                        final app.glue.CameraQrRepository connectionRepository = new app.glue.CameraQrRepository(serviceConnector, applicationContextModule.deviceDetails(), (app.core2.WifiInfoProvider) applicationContextModule.wifiInfoProvider.get(), new app.config.ConfigurationHolder((app.core.model.AppConfig) applicationContextModule.appConfigProvider.get()), new app.json.SupportHolder(((com.squareup.moshi.Moshi.Builder) applicationContextModule.moshiBuilderProvider.get()).build()));
                        // DataReceiverRepo comes from the retained getProviderI accessor, which
                        // cases 51, 52, 53, 73 and 74 also read.
                        final app.transfer3.DataReceiverRepo receiverRepository = (app.transfer3.DataReceiverRepo) ActivityRetainedComponent.getProviderI(activityRetainedComponent).get();
                        final app.transfer6.PacketDataHolder packetDataHolder = (app.transfer6.PacketDataHolder) applicationContextModule.deviceInfoStoreProvider.get();
                        final app.core2.ConnectivityMonitor connectivityMonitor = (app.core2.ConnectivityMonitor) applicationContextModule.connectivityMonitorProvider.get();
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        // createFileSource(), not provideResourceProvider, backs this QR string
                        // holder. The view model still receives a separate provideResourceProvider
                        // result as its thirteenth argument.
                        final app.receiver.ui.StringResourceHolder receiverQrCodeGenerator = new app.receiver.ui.StringResourceHolder(applicationContextModule.createFileSource());
                        final Context context = applicationContextModule.context();
                        final battery.service.BatteryServiceController appPreferences = new battery.service.BatteryServiceController(context, 2);
                        final capability.CapabilityInteractor cloudServiceHelper = new capability.CapabilityInteractor();
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.json.SupportHolder resourceProvider2 = AppComponent.provideResourceProvider(applicationContextModule);
                        final analytics.EventLogger eventLogger2 = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        // The time estimate's client over the backend's estimate call (backup.BackupAndRestore).
                        final backup.BackupAndRestore timeEstimationRepo = new backup.BackupAndRestore(serviceConnector, new app.json.SupportHolder(((com.squareup.moshi.Moshi.Builder) applicationContextModule.moshiBuilderProvider.get()).build()));
                        // The connection repository and the time-estimate client hold the same
                        // ActivationService object, serviceConnector, which was created once
                        // above.
                        result = new com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel(deviceInfo, networkHelper, connectionRepository, timeEstimationRepo, receiverRepository, packetDataHolder, connectivityMonitor, eventLogger, receiverQrCodeGenerator, appPreferences, cloudServiceHelper, adRepository, resourceProvider2, eventLogger2, consentRepository);
                        break;
                    }
                    case 51: {
                        // The share's receiver connection view model, built as case 50 builds the clone's.
                        final app.device4.DeviceInfo deviceInfo = applicationContextModule.deviceDetails();
                        final network.NetworkHelper networkHelper = (network.NetworkHelper) applicationContextModule.wifiInfoProvider.get();
                        // serviceConnector is passed to the view model directly, fourth. In that
                        // slot case 50 passes the time-estimate client it wraps, so no second
                        // Moshi is built here.
                        final api.ActivationService serviceConnector = ((retrofit2.Retrofit) applicationContextModule.retrofitProvider.get()).create(api.ActivationService.class);
                        final app.glue.CameraQrRepository connectionRepository = new app.glue.CameraQrRepository(serviceConnector, applicationContextModule.deviceDetails(), (app.core2.WifiInfoProvider) applicationContextModule.wifiInfoProvider.get(), new app.config.ConfigurationHolder((app.core.model.AppConfig) applicationContextModule.appConfigProvider.get()), new app.json.SupportHolder(((com.squareup.moshi.Moshi.Builder) applicationContextModule.moshiBuilderProvider.get()).build()));
                        final app.transfer3.DataReceiverRepo receiverRepository = (app.transfer3.DataReceiverRepo) ActivityRetainedComponent.getProviderI(activityRetainedComponent).get();
                        final app.transfer6.PacketDataHolder packetDataHolder = (app.transfer6.PacketDataHolder) applicationContextModule.deviceInfoStoreProvider.get();
                        final app.core2.ConnectivityMonitor connectivityMonitor = (app.core2.ConnectivityMonitor) applicationContextModule.connectivityMonitorProvider.get();
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        // This QR helper is the app.receiver.connection StringResourceHolder
                        // class, not case 50's app.receiver.ui class, and it is likewise built
                        // over createFileSource().
                        final app.receiver.connection.StringResourceHolder qrCodeGenerator = new app.receiver.connection.StringResourceHolder(applicationContextModule.createFileSource());
                        final Context context = applicationContextModule.context();
                        final battery.service.BatteryServiceController appPreferences = new battery.service.BatteryServiceController(context, 2);
                        final capability.CapabilityInteractor cloudServiceHelper = new capability.CapabilityInteractor();
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final analytics.EventLogger eventLogger2 = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        final app.json.SupportHolder resourceProvider2 = AppComponent.provideResourceProvider(applicationContextModule);
                        // The last three arguments are the logger, the experiment store and then
                        // resources. Case 50 ends with resources, the logger and then the
                        // experiment store.
                        result = new com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel(deviceInfo, networkHelper, connectionRepository, serviceConnector, receiverRepository, packetDataHolder, connectivityMonitor, eventLogger, qrCodeGenerator, appPreferences, cloudServiceHelper, adRepository, eventLogger2, consentRepository, resourceProvider2);
                        break;
                    }
                    case 57: {
                        final Object companion = com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel.Companion;
                        // The activation code's repository: the activation API, this device's description, its Wi-Fi and the app's configuration, with the JSON parser of the QR code.
                        final app.glue.CameraQrRepository connectionRepository = new app.glue.CameraQrRepository(((retrofit2.Retrofit) applicationContextModule.retrofitProvider.get()).create(api.ActivationService.class), applicationContextModule.deviceDetails(), (app.core2.WifiInfoProvider) applicationContextModule.wifiInfoProvider.get(), new app.config.ConfigurationHolder((app.core.model.AppConfig) applicationContextModule.appConfigProvider.get()), new app.json.SupportHolder(((com.squareup.moshi.Moshi.Builder) applicationContextModule.moshiBuilderProvider.get()).build()));
                        // wifiInfoProvider is cast to network.NetworkHelper here and to
                        // WifiInfoProvider inside the repository above. Case 58 casts both uses to
                        // WifiInfoProvider.
                        final network.NetworkHelper networkHelper = (network.NetworkHelper) applicationContextModule.wifiInfoProvider.get();
                        final app.core2.ConnectivityMonitor connectivityMonitor = (app.core2.ConnectivityMonitor) applicationContextModule.connectivityMonitorProvider.get();
                        // getSenderRepositoryProvider is the retained accessor that cases 55, 58,
                        // 59, 60 and 61 also read.
                        final app.transfer6.DataSenderRepository senderRepository = (app.transfer6.DataSenderRepository) ActivityRetainedComponent.getSenderRepositoryProvider(activityRetainedComponent).get();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        // createFileSource() backs the dialog factory, while the view model's last
                        // argument is a separate provideResourceProvider result. Case 58 keeps the
                        // same split.
                        final app.json.SupportHolder resourceProvider = applicationContextModule.createFileSource();
                        final dialog.DialogFactory dialogFactory = new dialog.DialogFactory(resourceProvider);
                        final session.TransferSessionRepository transferRepository = (session.TransferSessionRepository) applicationContextModule.transferPreferencesProvider.get();
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.json.SupportHolder resourceProvider2 = AppComponent.provideResourceProvider(applicationContextModule);
                        // Device information comes from deviceInfoRepositoryProvider, cast to
                        // device.DeviceInfoProvider. In the same fourth position case 58 passes
                        // deviceDetails().
                        final device.DeviceInfoProvider deviceInfo = (device.DeviceInfoProvider) applicationContextModule.deviceInfoRepositoryProvider.get();
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        result = new com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel(connectionRepository, adRepository, eventLogger, deviceInfo, networkHelper, connectivityMonitor, consentRepository, senderRepository, messageHelper, dialogFactory, transferRepository, resourceProvider2);
                        break;
                    }
                    case 58: {
                        final Object companion = com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel.Companion;
                        final app.glue.CameraQrRepository connectionRepository = new app.glue.CameraQrRepository(((retrofit2.Retrofit) applicationContextModule.retrofitProvider.get()).create(api.ActivationService.class), applicationContextModule.deviceDetails(), (app.core2.WifiInfoProvider) applicationContextModule.wifiInfoProvider.get(), new app.config.ConfigurationHolder((app.core.model.AppConfig) applicationContextModule.appConfigProvider.get()), new app.json.SupportHolder(((com.squareup.moshi.Moshi.Builder) applicationContextModule.moshiBuilderProvider.get()).build()));
                        final app.core2.WifiInfoProvider networkHelper = (app.core2.WifiInfoProvider) applicationContextModule.wifiInfoProvider.get();
                        final app.core2.ConnectivityMonitor connectivityMonitor = (app.core2.ConnectivityMonitor) applicationContextModule.connectivityMonitorProvider.get();
                        final app.transfer6.DataSenderRepository senderRepository = (app.transfer6.DataSenderRepository) ActivityRetainedComponent.getSenderRepositoryProvider(activityRetainedComponent).get();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final app.json.SupportHolder resourceProvider = applicationContextModule.createFileSource();
                        final dialog.DialogFactory dialogFactory = new dialog.DialogFactory(resourceProvider);
                        final session.TransferSessionRepository transferRepository = (session.TransferSessionRepository) applicationContextModule.transferPreferencesProvider.get();
                        final app.device4.DeviceInfo deviceInfo = applicationContextModule.deviceDetails();
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.json.SupportHolder resourceProvider2 = AppComponent.provideResourceProvider(applicationContextModule);
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        result = new com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel(connectionRepository, adRepository, eventLogger, deviceInfo, networkHelper, connectivityMonitor, consentRepository, senderRepository, messageHelper, dialogFactory, transferRepository, resourceProvider2);
                        break;
                    }
                    case 55: {
                        // The discovery and the connection are the one sender repository (the
                        // DiscoveryRepository and RepositoryHolder the view model names).
                        final app.transfer6.DataSenderRepository senderRegistry = (app.transfer6.DataSenderRepository) ActivityRetainedComponent.getSenderRepositoryProvider(activityRetainedComponent).get();
                        final app.transfer6.DataSenderRepository senderRepository = (app.transfer6.DataSenderRepository) ActivityRetainedComponent.getSenderRepositoryProvider(activityRetainedComponent).get();
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        // Like case 14, this branch takes its ConnectivityMonitor from the
                        // bindings' getBindingScoped15 provider, not from the app component's
                        // connectivityMonitorProvider.
                        final app.core2.ConnectivityMonitor connectivityMonitor = (app.core2.ConnectivityMonitor) AppBindings.getBindingScoped15((AppBindings) activityRetainedComponentBuilder).get();
                        final common.DispatcherProvider eventLogger2 = new common.DispatcherProvider(28);
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        result = new com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM(senderRegistry, senderRepository, eventLogger, connectivityMonitor, eventLogger2, resourceProvider, adRepository, consentRepository);
                        break;
                    }
                    case 60: {
                        final SavedStateHandle lifecycle = AppBindings.getLifecycle((AppBindings) activityRetainedComponentBuilder);
                        final app.transfer6.DataSenderRepository senderRepository = (app.transfer6.DataSenderRepository) ActivityRetainedComponent.getSenderRepositoryProvider(activityRetainedComponent).get();
                        final app.content.ContentMapper contentMapper = new app.content.ContentMapper();
                        final app.selection2.SelectionCache selectedContentRepository = (app.selection2.SelectionCache) ActivityRetainedComponent.getProviderE(activityRetainedComponent).get();
                        final session.TransferSessionRepository transferRepository = (session.TransferSessionRepository) applicationContextModule.transferPreferencesProvider.get();
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        // Two separate DispatcherProvider objects go to the view model, seventh
                        // and ninth, with the analytics logger eighth between them.
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        final analytics.EventLogger eventLogger2 = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final common.DispatcherProvider eventLogger3 = new common.DispatcherProvider(28);
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.datetime.ByteSizeFormatter byteSizeFormatter = new app.datetime.ByteSizeFormatter();
                        final billing.storage.StorageSubscriptionManager subscriptionHelper = new billing.storage.StorageSubscriptionManager((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get(), new app.time.DateTimeProvider(null));
                        // The progress dialog provider reads its strings from createFileSource(),
                        // while the view model's sixth argument is the provideResourceProvider
                        // result.
                        final app.sender.ProgressDialogProvider progressDialogProvider = new app.sender.ProgressDialogProvider(applicationContextModule.createFileSource());
                        // deviceInfoStoreProvider is cast to PacketDataHolder here and in cases
                        // 50, 51, 52, 53, 59, 61 and 73.
                        final app.transfer6.PacketDataHolder packetDataHolder = (app.transfer6.PacketDataHolder) applicationContextModule.deviceInfoStoreProvider.get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM(lifecycle, senderRepository, contentMapper, selectedContentRepository, transferRepository, resourceProvider, eventLogger, eventLogger2, eventLogger3, adRepository, byteSizeFormatter, subscriptionHelper, progressDialogProvider, packetDataHolder, analyticsTracker);
                        break;
                    }
                    case 59: {
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        // The capability view model is assembled inline from nine new objects,
                        // evaluated left to right. context() is called separately for the
                        // DialogType, the DirectoryProvider, the PackageChecker and the
                        // ApplicationRepository. It gets its own dispatcher, apart from
                        // eventLogger, and its TimeEstimationPacketHandler wraps a separate
                        // deviceInfoStoreProvider call, not the packetDataHolder below.
                        final app.selection.CapabilityViewModel senderMap = new app.selection.CapabilityViewModel(new common.DispatcherProvider(28), new app.selection.DialogType(applicationContextModule.context()), new com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler((app.transfer6.PacketDataHolder) applicationContextModule.deviceInfoStoreProvider.get()), new app.backup.scan.WhatsAppFileLocator(new app.importer.DirectoryProvider(applicationContextModule.context()), new net.valnelor.PackageChecker(applicationContextModule.context(), new net.valnelor.AndroidImageHelper()), new fileutil.FileUtil()), new core.ApplicationRepository(applicationContextModule.context()), new app.mapping2.CommonUtils(1), new app.datetime.ByteSizeFormatter(), new app.feature.AppUtils(), new capability.CapabilityInteractor());
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.transfer6.DataSenderRepository senderRepository = (app.transfer6.DataSenderRepository) ActivityRetainedComponent.getSenderRepositoryProvider(activityRetainedComponent).get();
                        final app.transfer6.PacketDataHolder packetDataHolder = (app.transfer6.PacketDataHolder) applicationContextModule.deviceInfoStoreProvider.get();
                        final dashboard.PowerValue appListProvider = new dashboard.PowerValue();
                        final analytics.EventLogger eventLogger2 = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final session.TransferSessionRepository transferRepository = (session.TransferSessionRepository) applicationContextModule.transferPreferencesProvider.get();
                        final app.time.DateTimeProvider dateTimeProvider = new app.time.DateTimeProvider(null);
                        final net.valnelor.OsVersionChecker imageHelper = new net.valnelor.OsVersionChecker();
                        // consentAwareProvider() also feeds the remote share repository in case
                        // 17. Here its result goes straight to the view model as the eleventh
                        // argument, whereas case 0 builds its MultiTypeWrapper with new.
                        final app.core.MultiTypeWrapper multiTypeWrapper = applicationContextModule.consentAwareProvider();
                        final app.datetime.ByteSizeFormatter byteSizeFormatter = new app.datetime.ByteSizeFormatter();
                        final net.valnelor.ContentSlot contextHelper = new net.valnelor.ContentSlot();
                        final capability.CapabilityInteractor cloudServiceHelper = new capability.CapabilityInteractor();
                        final net.valnelor.AndroidImageHelper imageHelper2 = new net.valnelor.AndroidImageHelper();
                        // imageHelper2 is the AndroidImageHelper the permission mapper is built
                        // over. The view model itself receives the OsVersionChecker named
                        // imageHelper, tenth.
                        final app.files2.PermissionMapper mediaTypeResolver = new app.files2.PermissionMapper(imageHelper2);
                        final estimation.AnimationScope connectionMessageProvider = new estimation.AnimationScope();
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        result = new com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel(eventLogger, senderMap, messageHelper, senderRepository, packetDataHolder, appListProvider, eventLogger2, transferRepository, dateTimeProvider, imageHelper, multiTypeWrapper, byteSizeFormatter, contextHelper, cloudServiceHelper, mediaTypeResolver, connectionMessageProvider, adRepository);
                        break;
                    }
                    case 52: {
                        final app.transfer3.DataReceiverRepo receiverRepository = (app.transfer3.DataReceiverRepo) ActivityRetainedComponent.getProviderI(activityRetainedComponent).get();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final SavedStateHandle lifecycle = ((AppBindings) activityRetainedComponentBuilder).lifecycle;
                        final common.DispatcherProvider eventLogger2 = new common.DispatcherProvider(28);
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final session.TransferSessionRepository transferRepository = (session.TransferSessionRepository) applicationContextModule.transferPreferencesProvider.get();
                        final app.files2.PermissionMapper mediaTypeResolver = new app.files2.PermissionMapper(new net.valnelor.AndroidImageHelper());
                        // The received-files dialog factory uses appConfigProvider's AppConfig and
                        // the same resourceProvider object passed to the view model third.
                        final app.receiver.DialogFactory receivedFilesSaver = new app.receiver.DialogFactory((app.core.model.AppConfig) applicationContextModule.appConfigProvider.get(), resourceProvider);
                        final app.transfer6.PacketDataHolder packetDataHolder = (app.transfer6.PacketDataHolder) applicationContextModule.deviceInfoStoreProvider.get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM(receiverRepository, messageHelper, resourceProvider, eventLogger, lifecycle, eventLogger2, adRepository, transferRepository, mediaTypeResolver, receivedFilesSaver, packetDataHolder, analyticsTracker);
                        break;
                    }
                    case 53: {
                        // The time estimate wraps the packetDataHolder fetched here, while the
                        // view model receives packetDataHolder2 from a second
                        // deviceInfoStoreProvider call. Case 61 splits them the same way.
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        final app.transfer3.DataReceiverRepo receiverRepository = (app.transfer3.DataReceiverRepo) ActivityRetainedComponent.getProviderI(activityRetainedComponent).get();
                        final session.TransferSessionRepository transferRepository = (session.TransferSessionRepository) applicationContextModule.transferPreferencesProvider.get();
                        final app.transfer6.PacketDataHolder packetDataHolder = (app.transfer6.PacketDataHolder) applicationContextModule.deviceInfoStoreProvider.get();
                        final com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler timeEstimation = new com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler(packetDataHolder);
                        // A new androidx.work.k0_2 is created on every call here and in cases 17
                        // and 61.
                        final androidx.work.k0_2 workHelper = new androidx.work.k0_2();
                        final net.valnelor.PackageChecker streamHelper = new net.valnelor.PackageChecker(applicationContextModule.context(), new net.valnelor.AndroidImageHelper());
                        final analytics.EventLogger eventLogger2 = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final capability.CapabilityInteractor cloudServiceHelper = new capability.CapabilityInteractor();
                        // The progress dialog factory combines appConfigProvider's AppConfig with
                        // createFileSource(), while the view model's resources come from
                        // provideResourceProvider.
                        final app.transfer.receiver.ProgressDialogFactory progressDialogFactory = new app.transfer.receiver.ProgressDialogFactory((app.core.model.AppConfig) applicationContextModule.appConfigProvider.get(), applicationContextModule.createFileSource());
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final app.transfer6.PacketDataHolder packetDataHolder2 = (app.transfer6.PacketDataHolder) applicationContextModule.deviceInfoStoreProvider.get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel(eventLogger, receiverRepository, transferRepository, timeEstimation, workHelper, streamHelper, eventLogger2, adRepository, cloudServiceHelper, progressDialogFactory, resourceProvider, packetDataHolder2, analyticsTracker);
                        break;
                    }
                    case 61: {
                        // Like case 53, the time estimate wraps one deviceInfoStoreProvider result
                        // and the view model receives a second. Here the dispatcher sits sixth,
                        // after the k0_2 instance, and ads are cast to adrepository.AdRepository.
                        final SavedStateHandle lifecycle = AppBindings.getLifecycle((AppBindings) activityRetainedComponentBuilder);
                        final app.transfer6.DataSenderRepository senderRepository = (app.transfer6.DataSenderRepository) ActivityRetainedComponent.getSenderRepositoryProvider(activityRetainedComponent).get();
                        final session.TransferSessionRepository transferRepository = (session.TransferSessionRepository) applicationContextModule.transferPreferencesProvider.get();
                        final app.transfer6.PacketDataHolder packetDataHolder = (app.transfer6.PacketDataHolder) applicationContextModule.deviceInfoStoreProvider.get();
                        final com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler timeEstimation = new com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler(packetDataHolder);
                        final androidx.work.k0_2 workHelper = new androidx.work.k0_2();
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        final analytics.EventLogger eventLogger2 = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final adrepository.AdRepository adRepository = (adrepository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final capability.CapabilityInteractor cloudServiceHelper = new capability.CapabilityInteractor();
                        // Uses the same app.receiver.ui.StringResourceHolder class as case 50's QR
                        // helper, again built over createFileSource().
                        final app.receiver.ui.StringResourceHolder connectionDialog = new app.receiver.ui.StringResourceHolder(applicationContextModule.createFileSource());
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final app.transfer6.PacketDataHolder packetDataHolder2 = (app.transfer6.PacketDataHolder) applicationContextModule.deviceInfoStoreProvider.get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel(lifecycle, senderRepository, transferRepository, timeEstimation, workHelper, eventLogger, eventLogger2, adRepository, cloudServiceHelper, connectionDialog, resourceProvider, packetDataHolder2, analyticsTracker);
                        break;
                    }
                    case 62: {
                        // SettingsViewModel takes only the provideHomeSettings result.
                        final app.layout.SettingsItemsSource homeSettings = AppComponent.provideHomeSettings(applicationContextModule);
                        result = new SettingsViewModel(homeSettings);
                        break;
                    }
                    case 63: {
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final contacts2.ContactsModule contactsRepository = (contacts2.ContactsModule) AppComponent.getContactsRepositoryProvider(applicationContextModule).get();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        // The backup list strings wrap a provideResourceProvider call of their
                        // own, and the list helper is passed last.
                        final app.ui.restore.StringResourceHolder backupListProvider = new app.ui.restore.StringResourceHolder(AppComponent.provideResourceProvider(applicationContextModule));
                        result = new com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel(adRepository, contactsRepository, messageHelper, backupListProvider);
                        break;
                    }
                    case 64: {
                        final feature.usage.FirstTimeUsageChecker appConfig = new feature.usage.FirstTimeUsageChecker((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get());
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        // BradeVanMainViewModel takes ads, the tracker and the checker in the same
                        // order as case 9's BeamMainViewModel. Its checker wraps a separately
                        // fetched store, not the tracker object.
                        result = new com.zalrozo.beam.clone.presentation.activity.BradeVanMainViewModel(adRepository, analyticsTracker, appConfig);
                        break;
                    }
                    case 65: {
                        final app.netmonitor.AppComponents networkStats = AppComponent.provideNetworkStats(applicationContextModule);
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        // The colour holder wraps a new ContextColorResolver over
                        // contextModule.context and goes to the view model third.
                        final app.ads2.ColorResourceHolder colorResourceHolder = new app.ads2.ColorResourceHolder(new ui.color.ContextColorResolver(applicationContextModule.contextModule.context));
                        final repository.AdRepository adRepository = (repository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM(networkStats, resourceProvider, colorResourceHolder, adRepository, analyticsTracker);
                        break;
                    }
                    case 66: {
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        final analytics.EventLogger sessionRepository = (analytics.EventLogger) AppComponent.getSessionRepositoryProvider(applicationContextModule).get();
                        final app.home.FirstTimeUsageStore eventHelper = AppComponent.provideSplashEventHelper(applicationContextModule);
                        final AppBindings appBindings = (AppBindings) activityRetainedComponentBuilder;
                        // createContextHelper and createContactsHelper are static AppBindings
                        // methods applied to the same bindings object. Their results go to the
                        // view model fourth and fifth.
                        final ads.mediation.ContextHolder splashNavigator = AppBindings.createContextHelper(appBindings);
                        final ads.mediation.AppContextHolder onboardingFlow = AppBindings.createContactsHelper(appBindings);
                        final dashboard.DashboardFlowProvider dashboardFlowProvider = AppComponent.provideDashboardFlowProvider(applicationContextModule);
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        // provideSplashEventLogger returns a core.SharedFileRepository, which is
                        // passed eighth, after ads.
                        final core.SharedFileRepository eventLogger2 = AppComponent.provideSplashEventLogger(applicationContextModule);
                        final net.valnelor.OsVersionChecker imageHelper = new net.valnelor.OsVersionChecker();
                        result = new SplashViewModel(eventLogger, sessionRepository, eventHelper, splashNavigator, onboardingFlow, dashboardFlowProvider, adRepository, eventLogger2, imageHelper);
                        break;
                    }
                    case 67: {
                        final feature.usage.FirstTimeUsageChecker appConfig = new feature.usage.FirstTimeUsageChecker((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get());
                        final adrepository.AdRepository adRepository = (adrepository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.beam.clutterfly.presentation.activity.StorageViewModel(adRepository, analyticsTracker, appConfig);
                        break;
                    }
                    case 0: {
                        // Switch labels match by value, not by position, so case 0 here being near
                        // the end has no effect. Adding a label that already exists is a compile
                        // error.
                        final billing.PurchaseLauncher billingRepository = applicationContextModule.subscriptionRepositoryProvider.get();
                        final billing.storage.StorageSubscriptionManager subscriptionHelper = new billing.storage.StorageSubscriptionManager((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get(), new app.time.DateTimeProvider(null));
                        final Context context = applicationContextModule.contextModule.context;
                        // The state mapper holds the same subscriptionHelper object the view model
                        // receives sixth. Its DateTimeProvider and ContextHolder are its own,
                        // separate from dateTimeProvider below.
                        final app.billing.mapping.SubscriptionStateMapper subscriptionStateMapper = new app.billing.mapping.SubscriptionStateMapper(context, new app.time.DateTimeProvider(null), subscriptionHelper, new ads.mediation.ContextHolder(context));
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        // The cast to strings.StringResource gives the method reference its target
                        // interface. The reference binds the resourceProvider fetched on the line
                        // above, which is evaluated once when the wrapper is made.
                        final app.core.MultiTypeWrapper multiTypeWrapper = new app.core.MultiTypeWrapper((strings.StringResource) resourceProvider::getString);
                        final app.time.DateTimeProvider dateTimeProvider = new app.time.DateTimeProvider(null);
                        final app.provider.StringResourceProvider stringResourceProvider = new app.provider.StringResourceProvider(AppComponent.provideResourceProvider(applicationContextModule));
                        // Ninth comes the static OptionalModuleUtils.NO_OP field, read at each
                        // call. Tenth comes a StringResourceProvider built over a further
                        // provideResourceProvider call.
                        result = new com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionViewModel(billingRepository, subscriptionStateMapper, analyticsTracker, eventLogger, multiTypeWrapper, subscriptionHelper, new app.datetime.ByteSizeFormatter(), dateTimeProvider, app.feature.OptionalModuleUtils.NO_OP, stringResourceProvider);
                        break;
                    }
                    case 11: {
                        final SavedStateHandle lifecycle = AppBindings.getLifecycle((AppBindings) activityRetainedComponentBuilder);
                        final app.bookmarks.BookmarkRepository bookmarkRepository = (app.bookmarks.BookmarkRepository) applicationContextModule.bookmarkRepositoryProvider.get();
                        // getSystemService returns Object, so the cast to ClipboardManager is
                        // checked only when this line runs. Case 12 performs the same lookup.
                        final clipboard.ClipboardHelper clipboardHelper = new clipboard.ClipboardHelper((android.content.ClipboardManager) applicationContextModule.contextModule.context.getSystemService(Context.CLIPBOARD_SERVICE));
                        final ads.AdRepository adRepository = (ads.AdRepository) applicationContextModule.adRepositoryProvider.get();
                        final dialogdata.ConfirmationDialogProvider bookmarkMessages = new dialogdata.ConfirmationDialogProvider(AppComponent.provideResourceProvider(applicationContextModule));
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        // The dispatcher, mapper, data filter factory and search stream are
                        // created inline in argument order. Case 12 drops the saved state and
                        // inserts a new ExperimentStore just before the tracker.
                        result = new com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel(lifecycle, new common.DispatcherProvider(28), bookmarkRepository, new mapper.CategoryItemsMapper(), clipboardHelper, new datafilter.DataFilterFactory(), new search.SearchStream(), adRepository, bookmarkMessages, eventLogger, analyticsTracker);
                        break;
                    }
                    case 12: {
                        final app.bookmarks.BookmarkRepository bookmarkRepository = (app.bookmarks.BookmarkRepository) applicationContextModule.bookmarkRepositoryProvider.get();
                        final clipboard.ClipboardHelper clipboardHelper = new clipboard.ClipboardHelper((android.content.ClipboardManager) applicationContextModule.contextModule.context.getSystemService(Context.CLIPBOARD_SERVICE));
                        final ads.AdRepository adRepository = (ads.AdRepository) applicationContextModule.adRepositoryProvider.get();
                        final dialogdata.ConfirmationDialogProvider bookmarkMessages = new dialogdata.ConfirmationDialogProvider(AppComponent.provideResourceProvider(applicationContextModule));
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel(new common.DispatcherProvider(28), bookmarkRepository, new mapper.CategoryItemsMapper(), clipboardHelper, new datafilter.DataFilterFactory(), new search.SearchStream(), adRepository, bookmarkMessages, eventLogger, new app.experiments.ExperimentStore(), analyticsTracker);
                        break;
                    }
                    case 13: {
                        final Object companion = com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel.Companion;
                        final app.bookmarks.BookmarkRepository bookmarkRepository = (app.bookmarks.BookmarkRepository) AppComponent.getBookmarkRepositoryProvider(applicationContextModule).get();
                        // The category mapper nests a CategoryUIItemMapper over a single resource
                        // provider call. The repository above comes through the static accessor.
                        final mappers.CategoryMapper categoryMapper = new mappers.CategoryMapper(new app.bookmarks3.CategoryUIItemMapper(AppComponent.provideResourceProvider(applicationContextModule)));
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel(new common.DispatcherProvider(28), bookmarkRepository, categoryMapper, new datafilter.DataFilterFactory(), new search.SearchStream(), analyticsTracker);
                        break;
                    }
                    case 29: {
                        final app.netmonitor.AppComponents networkStats = AppComponent.provideNetworkStats(applicationContextModule);
                        final adrepository.AdRepository adRepository = (adrepository.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        result = new com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel(networkStats, adRepository, analyticsTracker);
                        break;
                    }
                    case 30: {
                        // The feedback view model receives two StringResourceProvider objects,
                        // first and fourth, each over its own provideResourceProvider call, and a
                        // new EmailValidator last.
                        final app.feedback.StringResourceProvider resourceProvider = new app.feedback.StringResourceProvider(AppComponent.provideResourceProvider(applicationContextModule));
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        final dashboard.FeedbackReporter feedbackRepository = AppComponent.provideFeedbackRepository(applicationContextModule);
                        final app.feedback.StringResourceProvider deviceInfoCollector = new app.feedback.StringResourceProvider(AppComponent.provideResourceProvider(applicationContextModule));
                        final validation.EmailValidator optionalModuleUtils = new validation.EmailValidator();
                        result = new FeedbackViewModel(resourceProvider, eventLogger, feedbackRepository, deviceInfoCollector, optionalModuleUtils);
                        break;
                    }
                    case 68: {
                        final billing.PurchaseLauncher billingRepository = applicationContextModule.subscriptionRepositoryProvider.get();
                        final Context context = applicationContextModule.contextModule.context;
                        final billing.storage.StorageSubscriptionManager subscriptionHelper = new billing.storage.StorageSubscriptionManager((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get(), new app.time.DateTimeProvider(null));
                        // Two ContextHolder objects are made over the same context: one inside the
                        // state mapper and one passed third to the view model.
                        final app.billing.mapping.SubscriptionStateMapper subscriptionStateMapper = new app.billing.mapping.SubscriptionStateMapper(context, new app.time.DateTimeProvider(null), subscriptionHelper, new ads.mediation.ContextHolder(context));
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        // The fresh dispatcher is the eighth argument and the provided logger the ninth.
                        final analytics.EventLogger eventLogger2 = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        result = new com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialViewModel(billingRepository, new app.consent.state.ViewUtilsBase(), new ads.mediation.ContextHolder(context), new app.billing.mapping.SubscriptionProductsMapper(), new app.billing.mapping.SubscriptionCacheProductMapper(), subscriptionStateMapper, analyticsTracker, new common.DispatcherProvider(28), eventLogger2, subscriptionHelper);
                        break;
                    }
                    case 69: {
                        // Same billing, mapper and state setup as case 68, without the
                        // ViewUtilsBase and ContextHolder arguments, and with a MultiTypeWrapper
                        // over the resource strings added last.
                        final billing.PurchaseLauncher billingRepository = applicationContextModule.subscriptionRepositoryProvider.get();
                        final Context context = applicationContextModule.contextModule.context;
                        final billing.storage.StorageSubscriptionManager subscriptionHelper = new billing.storage.StorageSubscriptionManager((app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get(), new app.time.DateTimeProvider(null));
                        final app.billing.mapping.SubscriptionStateMapper subscriptionStateMapper = new app.billing.mapping.SubscriptionStateMapper(context, new app.time.DateTimeProvider(null), subscriptionHelper, new ads.mediation.ContextHolder(context));
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        final analytics.EventLogger eventLogger2 = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final app.core.MultiTypeWrapper multiTypeWrapper = new app.core.MultiTypeWrapper((strings.StringResource) resourceProvider::getString);
                        result = new com.zalrozo.beam.subscription.ui.screen.main.SubscriptionViewModel(billingRepository, new app.billing.mapping.SubscriptionProductsMapper(), new app.billing.mapping.SubscriptionCacheProductMapper(), subscriptionStateMapper, analyticsTracker, new common.DispatcherProvider(28), eventLogger2, subscriptionHelper, multiTypeWrapper);
                        break;
                    }
                    case 70: {
                        final contacts2.ContactsModule contactsRepository = (contacts2.ContactsModule) AppComponent.getContactsRepositoryProvider(applicationContextModule).get();
                        // Only the contacts repository is needed, fetched through the static
                        // accessor.
                        result = new com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts.SyncAccountElvaTiaViewModel(contactsRepository);
                        break;
                    }
                    case 71: {
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final app.core.model.AppConfig settingsStore = (app.core.model.AppConfig) AppComponent.getSettingsStoreProvider(applicationContextModule).get();
                        // TutorialViewModel takes the settings store first, although resources are
                        // fetched first. Only the constructor's parameter order matters.
                        result = new TutorialViewModel(settingsStore, resourceProvider);
                        break;
                    }
                    case 74: {
                        // This builds the share package's WaitingForSenderVM imported at the top,
                        // a different class from case 73's clone WaitingForSenderScreenViewModel.
                        // Its strings come from AppBindings.createWaitingStringHolder.
                        final app.transfer3.DataReceiverRepo receiverRepository = (app.transfer3.DataReceiverRepo) ActivityRetainedComponent.getProviderI(activityRetainedComponent).get();
                        final AppBindings appBindings = (AppBindings) activityRetainedComponentBuilder;
                        final app.core2.ConnectivityMonitor connectivityMonitor = (app.core2.ConnectivityMonitor) applicationContextModule.connectivityMonitorProvider.get();
                        final common.DispatcherProvider eventLogger = new common.DispatcherProvider(28);
                        final network.NetworkHelper networkHelper = (network.NetworkHelper) applicationContextModule.wifiInfoProvider.get();
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final capability.CapabilityInteractor cloudServiceHelper = new capability.CapabilityInteractor();
                        final app.receiver.waiting.WaitingStringHolder waitingForSenderHelper = AppBindings.createWaitingStringHolder(appBindings);
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        final analytics.EventLogger sessionRepository = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        result = new WaitingForSenderVM(receiverRepository, connectivityMonitor, eventLogger, networkHelper, adRepository, cloudServiceHelper, waitingForSenderHelper, consentRepository, sessionRepository);
                        break;
                    }
                    case 72: {
                        // Every call wraps migrationDatabaseProvider's database, cast to
                        // MigrationDatabase, in a new TransferDaoHolder, exactly as cases 36 and
                        // 45 do.
                        final app.transfer2.TransferDaoHolder pendingTaskRepository = new app.transfer2.TransferDaoHolder((com.zalrozo.migration.persistence.MigrationDatabase) applicationContextModule.migrationDatabaseProvider.get());
                        final app.animation2.StringResourceHolder itemsBuilder = new app.animation2.StringResourceHolder(AppComponent.provideResourceProvider(applicationContextModule));
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final app.types.PreferenceStore analyticsTracker = (app.types.PreferenceStore) applicationContextModule.preferenceStoreProvider.get();
                        final app.experiments.ExperimentStore consentRepository = new app.experiments.ExperimentStore();
                        // itemsBuilder and resourceProvider come from two separate
                        // provideResourceProvider calls.
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.core2.ConnectivityMonitor connectivityMonitor = (app.core2.ConnectivityMonitor) applicationContextModule.connectivityMonitorProvider.get();
                        result = new com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel(pendingTaskRepository, itemsBuilder, adRepository, analyticsTracker, consentRepository, resourceProvider, eventLogger, messageHelper, connectivityMonitor);
                        break;
                    }
                    case 73: {
                        // The settings store here is appConfigProvider's AppConfig, passed first.
                        final app.core.model.AppConfig settingsStore = (app.core.model.AppConfig) applicationContextModule.appConfigProvider.get();
                        final app.transfer3.DataReceiverRepo receiverRepository = (app.transfer3.DataReceiverRepo) ActivityRetainedComponent.getProviderI(activityRetainedComponent).get();
                        final permission.PermissionGate messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final analytics.EventLogger eventLogger = (analytics.EventLogger) applicationContextModule.eventLoggerProvider.get();
                        final app.ui.StringResourceHolder waitingStateProvider = new app.ui.StringResourceHolder(AppComponent.provideResourceProvider(applicationContextModule));
                        final ads.AdRepository adRepository = (ads.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final capability.CapabilityInteractor cloudServiceHelper = new capability.CapabilityInteractor();
                        final app.consent.state.ViewUtilsBase viewUtils = new app.consent.state.ViewUtilsBase();
                        // imageHelper is used only inside the permission mapper. The view model's own
                        // image helper is imageHelper2, created separately below.
                        final net.valnelor.AndroidImageHelper imageHelper = new net.valnelor.AndroidImageHelper();
                        final app.files2.PermissionMapper mediaTypeResolver = new app.files2.PermissionMapper(imageHelper);
                        final app.transfer6.PacketDataHolder packetDataHolder = (app.transfer6.PacketDataHolder) applicationContextModule.deviceInfoStoreProvider.get();
                        final app.json.SupportHolder resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final net.valnelor.AndroidImageHelper imageHelper2 = new net.valnelor.AndroidImageHelper();
                        result = new com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel(settingsStore, receiverRepository, messageHelper, eventLogger, waitingStateProvider, adRepository, cloudServiceHelper, viewUtils, mediaTypeResolver, packetDataHolder, resourceProvider, imageHelper2);
                        break;
                    }
                    default:
                        // Any index outside 0 to 74 on this path lands here. The AssertionError
                        // carries the index as its message.
                        throw new AssertionError(id2);
                }
                break;
        }
        // Returns the object the chosen branch just built. Through the raw Provider interface the
        // caller sees it as Object.
        return result;
    }
}
