package app.activity;

import adrepository.AdRepository;
import ads.AdEventListener;
import app.core.ContextListener;
import app.di.ActivityComponent;
import app.di.AppComponent;
import bannerads.BannerManager;
import bannerads.BaseBottomBannerActivity;
import com.zalrozo.beam.share.presentation.activity.BeamMainActivity;
import permission.PermissionRequester;

// Shared injecting base for several activities; kind selects the concrete activity.
public abstract class InjectableActivity extends BaseBottomBannerActivity {

    /**
     * Selects both the listener tag set in the constructor and the branch taken in inject; it must
     * match the concrete subclass or the casts in inject throw ClassCastException.
     */
    public final int kind;
    public boolean injected;

    /**
     * The listener is registered in the constructor so it is in place before the context becomes
     * available.
     */
    public InjectableActivity(int kind) {
        super();
        this.kind = kind;
        injected = false;
        // Kinds 1 to 7 get tags 2, 3, 4, 12, 13, 14 and 15; kind 0 and any other value fall
        // through to tag 1.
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

    public final void inject() {
        // Branches line up differently from the constructor: case 0 is the battery screen, case 6
        // bookmarks, and every other kind, including negative values, takes the
        // network-information branch.
        switch (kind) {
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
                }
                return;
            // Every branch waits in InjectableActivityPending until its activity is in the build;
            // until then injecting one fails with its kind.
            default:
                throw new AssertionError(kind);
        }
    }
}
