package app.di;

import android.app.Activity;
import android.content.Context;
import com.zalrozo.permission.screen.PermissionsViewModel;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import androidx.lifecycle.l1_2;
import androidx.work.k0_2;
import com.zalrozo.battery.optimizer.ui.activity.BatteryMainViewModel;
import com.zalrozo.battery.optimizer.ui.home.HomeViewModel;
import com.zalrozo.battery.optimizer.ui.life.BatteryLifeViewModel;
import com.zalrozo.battery.optimizer.ui.status.BatteryStatusViewModel;
import com.zalrozo.battery.optimizer.ui.usage.BatteryUsageViewModel;
import com.zalrozo.beam.clone.presentation.activity.BradeVanMainViewModel;
import com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel;
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel;
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel;
import com.zalrozo.beam.clone.presentation.consent.ConsentViewModel;
import com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM;
import com.zalrozo.beam.clone.presentation.pending.tasks.PendingTasksVM;
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel;
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel;
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel;
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel;
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel;
import com.zalrozo.beam.clutterfly.presentation.activity.StorageViewModel;
import com.zalrozo.beam.clutterfly.presentation.consent.ConsentScreenViewModel;
import com.zalrozo.beam.clutterfly.presentation.details.MediaInformationVM;
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM;
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM;
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM;
import com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreViewModel;
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel;
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel;
import com.zalrozo.beam.contactscleaner.ui.main.MainViewModel;
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection.ElvaTiaViewModel;
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts.SyncAccountElvaTiaViewModel;
import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.VelriTiaViewModel;
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingViewModel;
import com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection.RemoveIncompleteViewModel;
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel;
import com.zalrozo.beam.dashboard.ui.home.DashboardViewModel;
import com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel;
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM;
import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel;
import com.zalrozo.beam.share.presentation.sender.selection_confirmation.SelectionConfirmationVM;
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM;
import com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionViewModel;
import com.zalrozo.beam.subscription.ui.screen.how.HowItWorksViewModel;
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionViewModel;
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialViewModel;
import com.zalrozo.bookmarks.ui.ui.activity.main.BookmarkMainViewModel;
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryViewModel;
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel;
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel;
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel;
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel;
import com.zalrozo.network.information.ui.activity.NetworkInformationViewModel;
import com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel;
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM;
import app.bookmarks.BookmarkRepository;
import app.core.MultiTypeWrapper;
import app.backuprestore.StringResourceImpl;
import app.bookmarks3.CategoryTextProvider;
import app.transfer3.ReceiverRepository;
import u6.EventLogger;
import app.transfer6.PacketDataHolder;

/**
 * The view model bindings of ViewModelFactoryProvider's second table (group 1, read from
 * AppBindings) whose view models or collaborators are not in the build yet, moved here unchanged
 * (the cases as the first commit has them): each goes back into ViewModelFactoryProvider.get once
 * it compiles. Until then asking for one of these view models fails with the case's index.
 */
final class ViewModelFactoryProviderPending {
    private ViewModelFactoryProviderPending() {
    }

    static Object get(ViewModelFactoryProvider provider) {
        final int id2 = provider.index;
        final fy.ComponentHolder activityRetainedComponentBuilder = provider.holder;
        final AppComponent applicationContextModule = provider.module;
        final ActivityRetainedComponent activityRetainedComponent = provider.owner;
        final Object result;
                switch (id2) {
                    case 14: {
                        final u9.SessionRepository sessionRepository = (u9.SessionRepository) AppComponent.getSessionRepositoryProvider(applicationContextModule).get();
                        final app.json.ResourceProvider resourceProvider = AppComponent.provideResourceProvider(applicationContextModule);
                        final permission.MessageHelper messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final app.experiments.ConsentRepository consentRepository = (app.experiments.ConsentRepository) AppComponent.getConsentRepositoryProvider(applicationContextModule).get();
                        // This is the clone-package GalriVexViewModel from the imports. Case
                        // 17 builds a different class with the same simple name, so its fully
                        // qualified name must stay. Both cases take the ConnectivityMonitor from
                        // the bindings' provider, not from case 15 directly.
                        final app.core2.ConnectivityMonitor connectivityMonitor = (app.core2.ConnectivityMonitor) AppBindings.getConnectivityMonitorProvider((AppBindings) activityRetainedComponentBuilder).get();
                        final b9.AdRepository adRepository = (b9.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        result = new GalriVexViewModel(sessionRepository, resourceProvider, messageHelper, consentRepository, connectivityMonitor, adRepository);
                        break;
                    }
                    case 36: {
                        final Object companion = InstallApplicationVM.Companion;
                        final app.transfer2.PendingTaskRepository pendingTaskRepository = (app.transfer2.PendingTaskRepository) AppComponent.getPendingTaskRepositoryProvider(applicationContextModule).get();
                        final install.AppInstaller appInstaller = AppComponent.provideAppInstaller(applicationContextModule);
                        final app.feature.OptionalModuleUtils optionalModuleUtils = new app.feature.OptionalModuleUtils();
                        final permission.MessageHelper messageHelper = AppComponent.provideMessageHelper(applicationContextModule);
                        final b9.AdRepository adRepository = (b9.AdRepository) AppComponent.getAdRepositoryProvider(applicationContextModule).get();
                        final EventLogger eventLogger = AppComponent.provideEventLogger(applicationContextModule);
                        result = new InstallApplicationVM(pendingTaskRepository, appInstaller, optionalModuleUtils, messageHelper, adRepository, eventLogger);
                        break;
                    }

                    default:
                        throw new AssertionError(id2);
                }
        return result;
    }
}
