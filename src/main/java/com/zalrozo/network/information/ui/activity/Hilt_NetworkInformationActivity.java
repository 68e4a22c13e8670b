/*
 * Injects NetworkInformationActivity's fields from the activity component once per instance. Its
 * final injectOnce overrides the ComposeBottomBannerActivity one and uses injected8 as its own
 * guard. It sets the banner manager and ad repository, then a tracker factory and an overlay
 * dependency provider, and unlike the other two subclasses here it assigns no navigation provider.
 */
package com.zalrozo.network.information.ui.activity;

import Ce.ContextAvailableListener;

import H9.ActivityInjectedDependencies;

import Qg.ApplicationComponentImpl;
import Qg.ActivityComponentScopeImpl;

import be.NetworkInformationActivity_GeneratedInjector;

import com.zalrozo.beam.resources.activity.ComposeBottomBannerActivity;

import k6.ViewModelStoreHolder;

import m5.ActivityDependencyProvider;

import ve.ActivityTrackerFactory;

abstract public class Hilt_NetworkInformationActivity extends ComposeBottomBannerActivity {

    public boolean injected8 = false;

    public Hilt_NetworkInformationActivity() {
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 10));
    }

    @Override
    public final void injectOnce(){
        if (!injected8) {
            injected8 = true;
            NetworkInformationActivity_GeneratedInjector injector = (NetworkInformationActivity_GeneratedInjector) generatedComponent();
            NetworkInformationActivity activity = (NetworkInformationActivity) this;
            ApplicationComponentImpl applicationComponent = (ApplicationComponentImpl) injector;
            // The activity-scoped provider holder is read from a field of the application
            // component implementation, so both casts above must succeed before any field is
            // assigned.
            ActivityComponentScopeImpl scope = applicationComponent.activityComponentScopeImpl;
            activity.bannerManager = (ActivityInjectedDependencies) applicationComponent.provideActivityIntializerProvider.get();
            // The provider is resolved even though its value is not kept.
            ViewModelStoreHolder viewModelStoreHolder = (ViewModelStoreHolder) scope.provideViewModelStoreHolderProvider.get();
            activity.adRepository = (ActivityDependencyProvider) scope.provideOverlayDependencyProvider.get();
            // Constructed directly, not resolved from the component.
            activity.trackerFactory = new ActivityTrackerFactory();
            activity.overlayDependencyProvider = (ActivityDependencyProvider) scope.provideOverlayDependencyProvider.get();
        }
    }
}
