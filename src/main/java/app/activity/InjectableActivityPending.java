package app.activity;

import app.compose.AdRepository;
import ads.AdEventListener;
import app.bookmarkdata.BookmarkInteractor;
import app.bookmarks.BookmarksComponent;
import app.bookmarks3.CategoryUIItemMapper;
import app.datetime.DateFormatter;
import app.di.ActivityComponent;
import app.di.AppComponent;
import app.helpers.TransferHelper;
import app.share2.FileShareHandler;
import app.share2.ScreenNavigator;
import app.share.ShareTransferComponent;
import app.time.DateTimeProvider;
import bannerads.BannerManager;
import com.zalrozo.beam.share.presentation.activity.ShareTransferActivity;
import com.zalrozo.bookmarks.ui.ui.activity.main.BookmarksActivity;
import permission.PermissionRequester;

/**
 * The branches of InjectableActivity.inject() whose activities (and their components) are not in
 * the build yet, moved here unchanged (as the first commit has them): each goes back into
 * InjectableActivity.inject() once its activity compiles, its local component type mended to
 * ActivityInjector (the one injector interface that ActivityComponent implements for them all) and
 * its providers to ActivityComponent's factories. Not in the build (not-in-build.txt).
 */
abstract class InjectableActivityPending extends InjectableActivity {
    InjectableActivityPending(int kind) {
        super(kind);
    }

    final void injectPending() {
        switch (kind) {
            case 5:
                if (!injected) {
                    injected = true;
                    ShareTransferComponent component = (ShareTransferComponent) generatedComponent();
                    // Share transfer is the only branch that sets both screenNavigator and a
                    // TransferHelper.
                    ShareTransferActivity activity = (ShareTransferActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.bannerManager = (BannerManager) activityComponent.bannerManagerProvider.get();
                    AppComponent appComponent = activityComponent.singletonComponent;
                    appComponent.analyticsProvider.get();
                    activity.adRepository = (AdRepository) appComponent.adRepositoryProvider.get();
                    activity.permissionRequester = new PermissionRequester();
                    activity.adEventListener = (AdEventListener) appComponent.adRepositoryProvider.get();
                    activity.screenNavigator = (ScreenNavigator) activityComponent.screenNavigatorProvider.get();
                    activity.transferHelper = new TransferHelper();
                }
                return;
        }
    }
}
