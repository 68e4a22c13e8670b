/*
 * Dependency graph for one activity. It is built from the app-wide component, the retained
 * component and the activity, and creates three lazily cached view model factory providers. It
 * also builds a component for each fragment, and each of those reaches back to this object through
 * self. Hilt's view model factory is assembled on demand from the two outer components and the
 * fixed list of view model class names. The constructor must finish before any provider field is
 * read, because the alias fields copy the factory fields at its end.
 */
package app.di;

import android.app.Activity;

import ads.mediation.SplashActivityComponent;

import app.activity.ActivityInjector;
import app.base.BaseInjector;
import app.feedback.FeedbackInjector;
import app.home.HomeInjector;
import app.missing.ResourceMissingComponent;
import app.bradevan.BradeVanInjector;
import app.bradevan.BradeVanSetup;


import dy.HiltInjector;
import dy.LifecycleInjector;
import tutorial.TutorialFlow;
import fy.ComponentInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import kh.ViewInjector;
import ql.QuickLaunchInjector;
import sb.BackgroundInjector;
import ze.ModuleInjectorOne;
import ze.ModuleInjectorTwo;

public final class ActivityComponent implements ActivityInjector, BradeVanInjector, BradeVanSetup, BackgroundInjector, BaseInjector, FeedbackInjector, HomeInjector, ResourceMissingComponent, SplashActivityComponent, ModuleInjectorOne, ModuleInjectorTwo, ViewInjector, QuickLaunchInjector, LifecycleInjector, HiltInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, ComponentInjector, TutorialFlow {
        /**
         * The activity passed in at construction; final, so it is set once and never replaced.
         */
        public final Activity activity;
        /**
         * Each factory field holds a DoubleCheck wrapper, so the ViewModelFactoryProvider behind
         * it runs at most once per component, and every later get() returns that first result.
         */
        public Provider factoryOne;
        public Provider factoryTwo;
        public Provider factoryThree;
        /** The factories under the names the activities' and fragments' Hilt bases read them by. */
        public Provider bannerManagerProvider;
        public Provider screenNavigatorProvider;
        public Provider fileShareHandlerProvider;
        /**
         * App-wide component; handed unchanged to every factory provider, view model factory and
         * fragment component made here.
         */
        public final AppComponent singletonComponent;
        /**
         * Retained component of the same activity; passed on alongside the app component to every
         * factory and fragment component.
         */
        public final ActivityRetainedComponent activityRetainedComponent;
        /**
         * Names this component from inside the anonymous fragment builder, where this means the
         * builder itself and not the component.
         */
        public final ActivityComponent self;

        public ActivityComponent(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, Activity activity) {
                // All four final fields are set before this is passed to the factory providers
                // below, so those providers can never find them unset.
                this.self = this;
                this.singletonComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.activity = activity;
                // The three providers differ only in their first int argument (0, 1, 2); the
                // trailing 0 is the same for all.
                this.factoryOne = DoubleCheck.provider(new ViewModelFactoryProvider(appComponent, activityRetainedComponent, this, 0, 0));
                this.factoryTwo = DoubleCheck.provider(new ViewModelFactoryProvider(appComponent, activityRetainedComponent, this, 1, 0));
                this.factoryThree = DoubleCheck.provider(new ViewModelFactoryProvider(appComponent, activityRetainedComponent, this, 2, 0));
                // The aliases are assigned after the factories, so each one is the same cached
                // provider object; for example, bannerManagerProvider.get() and factoryOne.get()
                // return the same instance. Moving these lines above the factory assignments would
                // leave the aliases null.
                this.bannerManagerProvider = factoryOne;
                this.screenNavigatorProvider = factoryTwo;
                this.fileShareHandlerProvider = factoryThree;
        }

        /**
         * Returns view model class names as plain strings, so moving or renaming one of those
         * classes is not caught by the compiler. The matching entry has to be edited by hand.
         * Several simple names repeat, such as ConsentViewModel three times and
         * GalriVexViewModel twice, so only the full package path tells entries apart. Entries
         * are ordered by simple class name, with ties ordered by package. The first six names are
         * passed singly and the rest in one array.
         */
        public final java.util.List<String> getViewModelClassNames() {
                // Holds 73 names: the six leading arguments plus 67 in the array. Besides the
                // repeats noted above, HomeViewModel, ConsentScreenViewModel,
                // ReceiverConnectionViewModel and SenderConnectionViewModel each appear under two
                // packages. A lookup by simple name alone would therefore be ambiguous.
                return ViewModelKeys.of("com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionViewModel", "com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryViewModel", "com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel", "com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreViewModel", "com.zalrozo.battery.optimizer.ui.life.BatteryLifeViewModel", "com.zalrozo.battery.optimizer.ui.activity.BatteryMainViewModel", new String[]{"com.zalrozo.battery.optimizer.ui.status.BatteryStatusViewModel", "com.zalrozo.battery.optimizer.ui.usage.BatteryUsageViewModel", "com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel", "com.zalrozo.beam.share.presentation.activity.BeamMainViewModel", "com.zalrozo.bookmarks.ui.ui.activity.main.BookmarkMainViewModel", "com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel", "com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel", "com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel", "com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel", "com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel", "com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel", "com.zalrozo.beam.clutterfly.presentation.consent.ConsentScreenViewModel", "com.zalrozo.bookmarks.ui.ui.screens.consent.ConsentScreenViewModel", "com.zalrozo.network.information.ui.ui.consent.ConsentVM", "com.zalrozo.beam.clone.presentation.consent.ConsentViewModel", "com.zalrozo.beam.contactscleaner.ui.consent.ConsentViewModel", "com.zalrozo.beam.share.presentation.consent.ConsentViewModel", "com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel", "com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel", "com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel", "com.zalrozo.beam.dashboard.ui.home.DashboardViewModel", "com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel", "com.zalrozo.beam.dashboard.activities.feedback.FeedbackViewModel", "com.zalrozo.beam.share.presentation.history.HistoryViewModel", "com.zalrozo.beam.clutterfly.presentation.home.HomeVM", "com.zalrozo.battery.optimizer.ui.home.HomeViewModel", "com.zalrozo.beam.dashboard.activities.home.HomeViewModel", "com.zalrozo.beam.subscription.ui.screen.how.HowItWorksViewModel", "com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM", "com.zalrozo.beam.contactscleaner.ui.main.MainViewModel", "com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection.ElvaTiaViewModel", "com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM", "com.zalrozo.beam.clutterfly.presentation.details.MediaInformationVM", "com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM", "com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.VelriTiaViewModel", "com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM", "com.zalrozo.network.information.ui.activity.NetworkInformationViewModel", "com.zalrozo.beam.clone.presentation.pending.tasks.PendingTasksVM", "com.zalrozo.permission.screen.PermissionsViewModel", "com.zalrozo.beam.contactscleaner.ui.processing.ProcessingViewModel", "com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationViewModel", "com.zalrozo.beam.dashboard.ui.quickaction.QuickActionViewModel", "com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel", "com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel", "com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM", "com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel", "com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection.RemoveIncompleteViewModel", "com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM", "com.zalrozo.beam.share.presentation.sender.selection_confirmation.SelectionConfirmationVM", "com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel", "com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel", "com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel", "com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM", "com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel", "com.zalrozo.beam.dashboard.ui.setting.SettingsViewModel", "com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel", "com.zalrozo.beam.clone.presentation.activity.BradeVanMainViewModel", "com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM", "com.zalrozo.beam.dashboard.activities.splash.SplashViewModel", "com.zalrozo.beam.clutterfly.presentation.activity.StorageViewModel", "com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialViewModel", "com.zalrozo.beam.subscription.ui.screen.main.SubscriptionViewModel", "com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts.SyncAccountElvaTiaViewModel", "com.zalrozo.beam.dashboard.activities.tutorial.TutorialViewModel", "com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel", "com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel", "com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM"});
        }

        /**
         * Hilt's view model factories of this activity and its fragments: the view models above,
         * each built in the view model component (AppBindings) of its own saved state.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // Reads getViewModelClassNames on each call. FragmentComponent delegates to this
                // method, so an activity and its fragments draw on the same list of names and the
                // same outer components.
                return ViewModelKeys.factoryFactory(singletonComponent, activityRetainedComponent, getViewModelClassNames());
        }

        /** Hilt's fragment component manager builds each fragment's component through this builder. */
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
                return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
                        @Override
                        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                                // The fragment argument is neither stored nor read. The built
                                // component depends only on this activity's components, so it
                                // comes out the same for any fragment.
                                return this;
                        }

                        @Override
                        public dagger.hilt.android.components.FragmentComponent build() {
                                // Each build() call returns a new FragmentComponent wired to the
                                // same three parents; nothing is cached between calls.
                                return new FragmentComponent(singletonComponent, activityRetainedComponent, self);
                        }
                };
        }
}
