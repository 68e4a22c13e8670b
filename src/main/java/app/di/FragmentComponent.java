/*
 * Per-fragment component that stores references to its app, retained and activity components and
 * adds no providers of its own. Two pairs of fields point at the same objects under different
 * names. View model factories come from the activity component, so all fragments of one activity
 * draw on one set of view model bindings.
 */
package app.di;

import analyzing.AnalyzingInjector;
import app.activity.ActivityInjector;
import app.backuprestore.BackupInjector;
import app.contacts.cleanup.CleanupInjector;
import app.layout.LayoutInjector;
import app.mainfragment.MainFragmentInjector;
import app.velritia.VelriTiaInjector;
import app.permission.args.PermissionArgsInjector;
import app.provider.ProviderInjector;
import app.push.PushInjector;
import app.restore.RestoreScreenInjector;
import app.screens.ScreenInjector;
import app.state2.StateInjector;
import app.subscription.SubscriptionScreenInjector;
import app.ui.actions2.ActionsInjector;
import app.ui.restore.RestoreListInjector;
import contactlist.ContactInjector;
import dy.FragmentInjector;
import fy.ComponentInjector;
import he.HistoryInjector;
import permission2.PermissionInjector;
import quickaction.effects.EffectsInjector;
import elvatia.ElvaTiaInjector;
import mc.MediaCleanupInjector;
import mg.MgInjector;
import subscription.SubscriptionInjector;
import processing.ProcessingInjector;
import processinginjection.RestoreProcessingInjector;
import dashboard.DashboardHomeComponent;

public final class FragmentComponent implements AnalyzingInjector, BackupInjector, RestoreListInjector, MediaCleanupInjector, ScreenInjector, ContactInjector, MainFragmentInjector, ElvaTiaInjector, ActionsInjector, VelriTiaInjector, PermissionArgsInjector, ProcessingInjector, RestoreProcessingInjector, CleanupInjector, HistoryInjector, StateInjector, PermissionInjector, PushInjector, EffectsInjector, LayoutInjector, MgInjector, ProviderInjector, SubscriptionInjector, SubscriptionScreenInjector, RestoreScreenInjector, FragmentInjector, ComponentInjector, DashboardHomeComponent, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint {
        /**
         * Set once by the constructor; parentComponent holds this same reference.
         */
        public final ActivityComponent activityComponent;
        public final AppComponent singletonComponent;
        /** The app component under the name the fragments' Hilt bases read it by. */
        public final AppComponent appComponent;
        public final ActivityRetainedComponent retainedComponent;
        /** The activity component under the name the fragments' Hilt bases read it by. */
        public final ActivityComponent parentComponent;

        /**
         * Each argument is stored as given, with no null check. A null activity component only
         * fails later, when getHiltInternalFactoryFactory dereferences it.
         */
        public FragmentComponent(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
                this.singletonComponent = appComponent;
                this.appComponent = appComponent;
                this.retainedComponent = activityRetainedComponent;
                this.activityComponent = activityComponent;
                this.parentComponent = activityComponent;
        }

        /** Hilt's view model factories of this fragment: those of its activity's component. */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // Delegates on every call, so any change to the activity's factory setup reaches
                // fragments without edits here.
                return activityComponent.getHiltInternalFactoryFactory();
        }
}
