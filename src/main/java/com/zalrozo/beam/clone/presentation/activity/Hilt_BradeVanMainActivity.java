/*
 * Fills a BradeVanMainActivity's dependency fields once. The constructor registers a
 * context-available listener. injectOnce takes the inherited generatedComponent and reads the
 * banner dependencies from its injectedDependenciesProvider and the ad repository and dependency
 * provider from its scope. It also builds a fresh tracker factory.
 */
package com.zalrozo.beam.clone.presentation.activity;

import Ce.ContextAvailableListener;

import D6.BradeVanComponent;

import H9.ActivityInjectedDependencies;

import Qg.ApplicationComponent;
import Qg.ActivityComponentScope;

import com.zalrozo.beam.resources.activity.ComposeBottomBannerActivity;

import k6.ViewModelStoreHolder;

import m5.ActivityDependencyProvider;

import ve.ActivityTrackerFactory;

public abstract class Hilt_BradeVanMainActivity extends ComposeBottomBannerActivity {

    public boolean injected = false;

    public Hilt_BradeVanMainActivity() { addOnContextAvailableListener(new ContextAvailableListener(this, 2)); }

    @Override public final void injectOnce() {
        // The flag flips before any lookup, so a second call does nothing even if a cast below
        // threw.
        if (!injected) {
            injected = true;
            // The object returned by generatedComponent must implement both BradeVanComponent
            // and ApplicationComponent, otherwise this throws ClassCastException.
            BradeVanComponent injector = ((BradeVanComponent) generatedComponent());
            // This cast assumes the running instance is a BradeVanMainActivity.
            BradeVanMainActivity activity = ((BradeVanMainActivity) this);
            ApplicationComponent applicationComponent = ((ApplicationComponent) injector);
            activity.bannerManager = (ActivityInjectedDependencies) applicationComponent.injectedDependenciesProvider.get();
            ActivityComponentScope scope = applicationComponent.scope;
            ViewModelStoreHolder modelStoreHolder = (ViewModelStoreHolder) scope.viewModelStoreHolderProvider.get();
            // adRepository and dependencyProvider each make their own get call on the same scope
            // provider.
            activity.adRepository = (ActivityDependencyProvider) scope.dependencyProvider.get();
            activity.trackerFactory = new ActivityTrackerFactory();
            activity.dependencyProvider = (ActivityDependencyProvider) scope.dependencyProvider.get();
        }
    }
}
