/*
 * Injects BeamMainActivity's fields from the activity component, once per instance. Its final
 * injectOnce replaces the ComposeBottomBannerActivity version and guards itself with injected6
 * instead of the parent's flag. It assigns the banner manager and ad repository itself, then adds
 * a tracker factory, an overlay dependency provider and a navigation provider.
 */
package com.zalrozo.beam.share.presentation.activity;

import Ce.ContextAvailableListener;

import H9.ActivityInjectedDependencies;

import Qg.ApplicationComponentImpl;
import Qg.ActivityComponentScopeImpl;

import T9.BeamMainActivity_GeneratedInjector;

import com.zalrozo.beam.resources.activity.ComposeBottomBannerActivity;

import k6.ViewModelStoreHolder;

import m5.ActivityDependencyProvider;

import ve.ActivityTrackerFactory;

import t5.ActivityPreferenceProvider;

import sc.ActivityNavigationProvider;

public abstract class Hilt_BeamMainActivity extends ComposeBottomBannerActivity {

    public boolean injected6 = false;

    public Hilt_BeamMainActivity() {
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 8));
    }

    @Override
    public final void injectOnce(){
        if (!injected6) {
            // Set before any provider runs, so later calls return at once even after a pass that
            // threw.
            injected6 = true;
            BeamMainActivity_GeneratedInjector injector = (BeamMainActivity_GeneratedInjector) generatedComponent();
            BeamMainActivity activity = (BeamMainActivity) this;
            ApplicationComponentImpl applicationComponent = (ApplicationComponentImpl) injector;
            ActivityComponentScopeImpl scope = applicationComponent.activityComponentScopeImpl;
            activity.bannerManager = (ActivityInjectedDependencies) applicationComponent.provideActivityIntializerProvider.get();
            // The provider is resolved even though its value is not kept.
            ViewModelStoreHolder viewModelStoreHolder = (ViewModelStoreHolder) scope.provideViewModelStoreHolderProvider.get();
            activity.adRepository = (ActivityDependencyProvider) scope.provideOverlayDependencyProvider.get();
            // Built with new rather than drawn from the component, so each injection pass gets a
            // fresh tracker factory.
            activity.trackerFactory = new ActivityTrackerFactory();
            // Calls the same provider as adRepository a second time, and whether both fields end
            // up holding one shared object depends on how that provider is scoped.
            activity.overlayDependencyProvider = (ActivityDependencyProvider) scope.provideOverlayDependencyProvider.get();
            // The provider is resolved even though its value is not kept.
            ActivityPreferenceProvider preferenceProvider = (ActivityPreferenceProvider) scope.provideActivityPreferenceProvider.get();
            activity.navigationProvider = (ActivityNavigationProvider) applicationComponent.provideActivityNavigationProvider.get();
        }
    }
}
