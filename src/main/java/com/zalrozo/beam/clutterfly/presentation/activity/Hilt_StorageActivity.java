/*
 * Fills a StorageActivity's dependency fields once from the inherited generatedComponent. The
 * constructor also registers a context-available listener.
 */
package com.zalrozo.beam.clutterfly.presentation.activity;

import Ce.ContextAvailableListener;

import D7.StorageComponent;

import H9.ActivityInjectedDependencies;

import Qg.ApplicationComponent;
import Qg.ActivityComponentScope;

import com.zalrozo.beam.resources.activity.ComposeBottomBannerActivity;

import k6.ViewModelStoreHolder;

import m5.ActivityDependencyProvider;

import ve.ActivityTrackerFactory;

public abstract class Hilt_StorageActivity extends ComposeBottomBannerActivity {

    public boolean injected = false;

    public Hilt_StorageActivity() { addOnContextAvailableListener(new ContextAvailableListener(this, 3)); }

    @Override public final void injectOnce() {
        // The flag is set first, so repeat calls change nothing, including calls after a failed
        // cast.
        if (!injected) {
            injected = true;
            // Both casts require the component to implement StorageComponent and
            // ApplicationComponent, otherwise they throw ClassCastException.
            StorageComponent injector = ((StorageComponent) generatedComponent());
            StorageActivity activity = ((StorageActivity) this);
            ApplicationComponent applicationComponent = ((ApplicationComponent) injector);
            activity.bannerManager = (ActivityInjectedDependencies) applicationComponent.injectedDependenciesProvider.get();
            // Banner dependencies come from the application component itself, while the ad
            // repository and dependency provider come from its scope field.
            ActivityComponentScope scope = applicationComponent.scope;
            ViewModelStoreHolder modelStoreHolder = (ViewModelStoreHolder) scope.viewModelStoreHolderProvider.get();
            activity.adRepository = (ActivityDependencyProvider) scope.dependencyProvider.get();
            // Each injection makes a new tracker factory instead of using a provider.
            activity.trackerFactory = new ActivityTrackerFactory();
            activity.dependencyProvider = (ActivityDependencyProvider) scope.dependencyProvider.get();
        }
    }
}
