/*
 * Wires dependencies into several Android activities once each activity has a context. The
 * constructor records kind and registers a ContextListener whose code depends on that kind. Later,
 * injectActivity (or a direct call) runs inject, which switches on the same kind. The matching
 * branch casts this to one concrete activity and fills its fields from the activity-scoped
 * component and its singleton component. The injected flag makes the work happen at most once per
 * instance.
 */
package app.activity;

import adrepository.AdRepository;
import ads.AdEventListener;
import app.bookmarks3.CategoryUIItemMapper;
import app.categoryitems.CategoryItemDateHolder;
import app.core.ContextListener;
import app.datetime.DateFormatter;
import app.di.ActivityComponent;
import app.di.AppComponent;
import app.share2.FileShareHandler;
import app.share2.ScreenNavigator;
import app.time.DateTimeProvider;
import bannerads.BannerManager;
import bannerads.BaseBottomBannerActivity;
import com.zalrozo.battery.optimizer.ui.activity.BatteryMainActivity;
import com.zalrozo.beam.clone.presentation.activity.BradeVanMainActivity;
import com.zalrozo.beam.clone.presentation.activity.CloneTransferActivity;
import com.zalrozo.beam.clutterfly.presentation.activity.StorageActivity;
import com.zalrozo.beam.share.presentation.activity.BeamMainActivity;
import com.zalrozo.beam.share.presentation.activity.ShareTransferActivity;
import com.zalrozo.bookmarks.ui.ui.activity.main.BookmarksActivity;
import com.zalrozo.network.information.ui.activity.NetworkInformationActivity;
import net.valnelor.OsVersionChecker;
import permission.PermissionRequester;

// Shared injecting base for several activities; kind selects the concrete activity.
public abstract class InjectableActivity extends BaseBottomBannerActivity {

    /**
     * Picks both the listener code in the constructor and the branch in inject. It must match the
     * runtime subclass, or the cast in inject throws ClassCastException.
     */
    public final int kind;
    /**
     * Starts false and is set to true as the first step of a branch. Any later call to inject then
     * does nothing.
     */
    public boolean injected;

    /**
     * Example: a subclass passing 4 registers a listener with code 12, and inject later fills
     * fields of BeamMainActivity.
     */
    public InjectableActivity(int kind) {
        super();
        this.kind = kind;
        injected = false;
        // Kind 0, and any value above 7, falls to the default and uses listener code 1. The
        // listener is registered here, in the constructor, so it is in place before the context
        // becomes available.
        switch (kind) {
            case 1:
                addOnContextAvailableListener(new ContextListener(this, 2));
                return;
            case 2:
                addOnContextAvailableListener(new ContextListener(this, 3));
                return;
            case 3:
                addOnContextAvailableListener(new ContextListener(this, 4));
                return;
            case 4:
                addOnContextAvailableListener(new ContextListener(this, 12));
                return;
            case 5:
                addOnContextAvailableListener(new ContextListener(this, 13));
                return;
            case 6:
                addOnContextAvailableListener(new ContextListener(this, 14));
                return;
            case 7:
                addOnContextAvailableListener(new ContextListener(this, 15));
                return;
            default:
                addOnContextAvailableListener(new ContextListener(this, 1));
                return;
        }
    }

    /**
     * The bottom banner base's injection (its injecting base's type 4) is this class's own.
     */
    @Override
    public void injectActivity() {
        // Delegates so the base class's hook and any direct caller go through the same once-only
        // guard.
        inject();
    }

    /**
     * The branches follow a fixed pattern. Each sets the guard, gets the component, and casts this
     * to the activity for that kind. It then assigns bannerManager from the activity-level
     * provider and adRepository from the singleton component, followed by fields specific to that
     * activity.
     */
    public final void inject() {
        switch (kind) {
            case 0:
                if (!injected) {
                    injected = true;
                    // The injected flag is already true here, so if this cast or a later one
                    // throws, another call will not retry the injection.
                    ActivityInjector component = (ActivityInjector) generatedComponent();
                    BatteryMainActivity activity = (BatteryMainActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    // BannerManager comes from the activity-scoped component, while AdRepository
                    // below comes from the singleton component.
                    activity.bannerManager = (BannerManager) activityComponent.bannerManagerProvider.get();
                    AppComponent appComponent = activityComponent.singletonComponent;
                    appComponent.analyticsProvider.get();
                    activity.adRepository = (AdRepository) appComponent.adRepositoryProvider.get();
                    // Only the battery branch hands its PermissionRequester through setNavHost
                    // rather than assigning a field.
                    activity.setNavHost(new PermissionRequester());
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    ActivityInjector component = (ActivityInjector) generatedComponent();
                    CloneTransferActivity activity = (CloneTransferActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.bannerManager = (BannerManager) activityComponent.bannerManagerProvider.get();
                    AppComponent appComponent = activityComponent.singletonComponent;
                    appComponent.analyticsProvider.get();
                    activity.adRepository = (AdRepository) appComponent.adRepositoryProvider.get();
                    activity.provider = new PermissionRequester();
                    // The same adRepositoryProvider that supplied adRepository also supplies this
                    // listener, cast to AdEventListener. The cast throws if the provided object
                    // does not implement that type.
                    activity.featureUsageProvider = (AdEventListener) appComponent.adRepositoryProvider.get();
                    // Only kinds 1 and 5 get an OsVersionChecker.
                    activity.osVersionChecker = new OsVersionChecker();
                }
                return;
            case 2:
                if (!injected) {
                    injected = true;
                    ActivityInjector component = (ActivityInjector) generatedComponent();
                    BradeVanMainActivity activity = (BradeVanMainActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.bannerManager = (BannerManager) activityComponent.bannerManagerProvider.get();
                    AppComponent appComponent = activityComponent.singletonComponent;
                    appComponent.analyticsProvider.get();
                    activity.adRepository = (AdRepository) appComponent.adRepositoryProvider.get();
                    activity.provider = new PermissionRequester();
                    activity.featureUsageProvider = (AdEventListener) appComponent.adRepositoryProvider.get();
                }
                return;
            case 3:
                if (!injected) {
                    injected = true;
                    ActivityInjector component = (ActivityInjector) generatedComponent();
                    StorageActivity activity = (StorageActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.bannerManager = (BannerManager) activityComponent.bannerManagerProvider.get();
                    AppComponent appComponent = activityComponent.singletonComponent;
                    appComponent.analyticsProvider.get();
                    activity.adRepository = (AdRepository) appComponent.adRepositoryProvider.get();
                    // Storage uses its own field names for the same two kinds of object the other
                    // branches assign.
                    activity.permissionScreenProvider = new PermissionRequester();
                    activity.fullScreenAdDisplayer = (AdEventListener) appComponent.adRepositoryProvider.get();
                }
                return;
            case 4:
                if (!injected) {
                    injected = true;
                    ActivityInjector component = (ActivityInjector) generatedComponent();
                    BeamMainActivity activity = (BeamMainActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.bannerManager = (BannerManager) activityComponent.bannerManagerProvider.get();
                    AppComponent appComponent = activityComponent.singletonComponent;
                    appComponent.analyticsProvider.get();
                    activity.adRepository = (AdRepository) appComponent.adRepositoryProvider.get();
                    activity.permissionRequestApi = new PermissionRequester();
                    activity.adEventListener = (AdEventListener) appComponent.adRepositoryProvider.get();
                    // The file share handler comes from an activity-scoped provider, and kinds 4
                    // and 5 both set it.
                    activity.fileShareHandler = (FileShareHandler) activityComponent.fileShareHandlerProvider.get();
                }
                return;
            case 5:
                if (!injected) {
                    injected = true;
                    ActivityInjector component = (ActivityInjector) generatedComponent();
                    // Share transfer is the only branch that sets a file share handler.
                    ShareTransferActivity activity = (ShareTransferActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.bannerManager = (BannerManager) activityComponent.bannerManagerProvider.get();
                    AppComponent appComponent = activityComponent.singletonComponent;
                    appComponent.analyticsProvider.get();
                    activity.adRepository = (AdRepository) appComponent.adRepositoryProvider.get();
                    activity.permissionRequestApi = new PermissionRequester();
                    activity.adEventListener = (AdEventListener) appComponent.adRepositoryProvider.get();
                    activity.fileShareHandler = (FileShareHandler) activityComponent.fileShareHandlerProvider.get();
                    activity.osVersionChecker = new OsVersionChecker();
                }
                return;
            case 6:
                if (!injected) {
                    injected = true;
                    // The bookmarks branch sets no permissionRequester; it wires a category mapper,
                    // an item date holder and a screen navigator instead.
                    ActivityInjector component = (ActivityInjector) generatedComponent();
                    BookmarksActivity activity = (BookmarksActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.bannerManager = (BannerManager) activityComponent.bannerManagerProvider.get();
                    AppComponent appComponent = activityComponent.singletonComponent;
                    appComponent.analyticsProvider.get();
                    activity.adRepository = (AdRepository) appComponent.adRepositoryProvider.get();
                    // The mapper is built directly, fed the resource provider that the static
                    // AppComponent.provideResourceProvider gets from the singleton component.
                    activity.appNavigator = new CategoryUIItemMapper(AppComponent.provideResourceProvider(appComponent));
                    // Builds a fresh chain on every injection: a DateTimeProvider, wrapped in a
                    // DateFormatter, wrapped in a CategoryItemDateHolder. No provider is involved.
                    activity.analyticsTracker = new CategoryItemDateHolder(new DateFormatter(new DateTimeProvider(null)));
                    // This is the only branch that reads screenNavigatorProvider.
                    activity.preferences = (ScreenNavigator) activityComponent.screenNavigatorProvider.get();
                    activity.adController = (AdEventListener) appComponent.adRepositoryProvider.get();
                }
                return;
            default:
                // Covers kind 7 and any unmatched value, which includes negative ones.
                if (!injected) {
                    injected = true;
                    ActivityInjector component = (ActivityInjector) generatedComponent();
                    NetworkInformationActivity activity = (NetworkInformationActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.bannerManager = (BannerManager) activityComponent.bannerManagerProvider.get();
                    AppComponent appComponent = activityComponent.singletonComponent;
                    appComponent.analyticsProvider.get();
                    activity.adRepository = (AdRepository) appComponent.adRepositoryProvider.get();
                    activity.permissionRequestApi = new PermissionRequester();
                    activity.adEventListener = (AdEventListener) appComponent.adRepositoryProvider.get();
                }
                return;
        }
    }
}
