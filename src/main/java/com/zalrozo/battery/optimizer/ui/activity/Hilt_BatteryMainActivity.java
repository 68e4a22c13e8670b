/*
 * Fills a BatteryMainActivity's dependency fields once. The constructor registers a
 * context-available listener, and injectOnce reads the component from the inherited
 * generatedComponent and copies values from its providers into the activity.
 */
package com.zalrozo.battery.optimizer.ui.activity;

import Ce.ContextAvailableListener;

import H9.ActivityInjectedDependencies;

import Qg.ApplicationComponent;
import Qg.ActivityComponentScope;

import com.zalrozo.beam.resources.activity.ComposeBottomBannerActivity;

import k6.ViewModelStoreHolder;

import m5.ActivityDependencyProvider;

import s6.BatteryMainComponent;

import ve.ActivityTrackerFactory;

public abstract class Hilt_BatteryMainActivity extends ComposeBottomBannerActivity {

    public boolean injected = false;

    public Hilt_BatteryMainActivity() { addOnContextAvailableListener(new ContextAvailableListener(this, 15)); }

    @Override public final void injectOnce() {
        // The flag is set before any lookup, so later calls do nothing even if a cast below threw
        // partway through.
        if (!injected) {
            injected = true;
            BatteryMainComponent injector = ((BatteryMainComponent) generatedComponent());
            // The cast requires the running instance to be a BatteryMainActivity, and any other
            // subclass throws ClassCastException.
            BatteryMainActivity activity = ((BatteryMainActivity) this);
            ApplicationComponent applicationComponent = ((ApplicationComponent) injector);
            activity.bannerManager = (ActivityInjectedDependencies) applicationComponent.injectedDependenciesProvider.get();
            ActivityComponentScope scope = applicationComponent.scope;
            ViewModelStoreHolder modelStoreHolder = (ViewModelStoreHolder) scope.viewModelStoreHolderProvider.get();
            activity.adRepository = (ActivityDependencyProvider) scope.dependencyProvider.get();
            // Each injection builds a new tracker factory instead of taking one from a provider.
            activity.trackerFactory = new ActivityTrackerFactory();
            activity.dependencyProvider = (ActivityDependencyProvider) scope.dependencyProvider.get();
        }
    }
}
