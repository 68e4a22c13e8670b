/*
 * Fills a CloneTransferActivity's dependency fields once: the banner dependencies, the ad
 * repository, the dependency provider and a tracker factory, plus a TransferSessionFactory. The
 * constructor registers a context-available listener, and injectOnce does the wiring from the
 * inherited generatedComponent.
 */
package com.zalrozo.beam.clone.presentation.activity;

import Ce.ContextAvailableListener;

import D6.CloneTransferComponent;

import H9.ActivityInjectedDependencies;

import Qg.ApplicationComponent;
import Qg.ActivityComponentScope;

import com.zalrozo.beam.resources.activity.ComposeBottomBannerActivity;

import k6.ViewModelStoreHolder;

import m5.ActivityDependencyProvider;

import oj.TransferSessionFactory;

import ve.ActivityTrackerFactory;

public abstract class Hilt_CloneTransferActivity extends ComposeBottomBannerActivity {

    public boolean injected = false;

    public Hilt_CloneTransferActivity() { addOnContextAvailableListener(new ContextAvailableListener(this, 1)); }

    @Override public final void injectOnce() {
        // Because the flag is set before the lookups, injection is attempted at most once per
        // instance.
        if (!injected) {
            injected = true;
            // The component must implement both CloneTransferComponent and ApplicationComponent,
            // or these casts throw ClassCastException.
            CloneTransferComponent injector = ((CloneTransferComponent) generatedComponent());
            CloneTransferActivity activity = ((CloneTransferActivity) this);
            ApplicationComponent applicationComponent = ((ApplicationComponent) injector);
            activity.bannerManager = (ActivityInjectedDependencies) applicationComponent.injectedDependenciesProvider.get();
            ActivityComponentScope scope = applicationComponent.scope;
            ViewModelStoreHolder modelStoreHolder = (ViewModelStoreHolder) scope.viewModelStoreHolderProvider.get();
            activity.adRepository = (ActivityDependencyProvider) scope.dependencyProvider.get();
            activity.trackerFactory = new ActivityTrackerFactory();
            activity.dependencyProvider = (ActivityDependencyProvider) scope.dependencyProvider.get();
            // Constructed directly with an argument of zero, not taken from the component.
            activity.transferSessionFactory = new TransferSessionFactory(0);
        }
    }
}
