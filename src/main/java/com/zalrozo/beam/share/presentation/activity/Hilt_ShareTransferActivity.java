/*
 * Injects ShareTransferActivity's fields from the activity component in one guarded pass. Its
 * final injectOnce takes the place of the ComposeBottomBannerActivity version and tracks
 * completion in injected7. Besides the banner manager and ad repository, it sets a tracker
 * factory, an overlay provider, a navigation provider and a transfer session factory.
 */
package com.zalrozo.beam.share.presentation.activity;

import Ce.ContextAvailableListener;

import H9.ActivityInjectedDependencies;

import Qg.ApplicationComponentImpl;
import Qg.ActivityComponentScopeImpl;

import T9.ShareTransferActivity_GeneratedInjector;

import com.zalrozo.beam.resources.activity.ComposeBottomBannerActivity;

import k6.ViewModelStoreHolder;

import m5.ActivityDependencyProvider;

import oj.TransferSessionFactory;

import ve.ActivityTrackerFactory;

import sc.ActivityNavigationProvider;

public abstract class Hilt_ShareTransferActivity extends ComposeBottomBannerActivity {

    public boolean injected7 = false;

    public Hilt_ShareTransferActivity() {
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 9));
    }

    @Override
    public final void injectOnce(){
        if (!injected7) {
            injected7 = true;
            ShareTransferActivity_GeneratedInjector injector = (ShareTransferActivity_GeneratedInjector) generatedComponent();
            ShareTransferActivity activity = (ShareTransferActivity) this;
            // Casting the injector to ApplicationComponentImpl gives direct access to its provider
            // fields and to the activity-scoped holder, and any other component type fails here
            // with a ClassCastException.
            ApplicationComponentImpl applicationComponent = (ApplicationComponentImpl) injector;
            ActivityComponentScopeImpl scope = applicationComponent.activityComponentScopeImpl;
            activity.bannerManager = (ActivityInjectedDependencies) applicationComponent.provideActivityIntializerProvider.get();
            // The provider is resolved even though its value is not kept.
            ViewModelStoreHolder viewModelStoreHolder = (ViewModelStoreHolder) scope.provideViewModelStoreHolderProvider.get();
            activity.adRepository = (ActivityDependencyProvider) scope.provideOverlayDependencyProvider.get();
            activity.trackerFactory = new ActivityTrackerFactory();
            // This is a second call to the provider already used for adRepository, so the two
            // fields share one object only if that provider is scoped to return one.
            activity.overlayDependencyProvider = (ActivityDependencyProvider) scope.provideOverlayDependencyProvider.get();
            activity.navigationProvider = (ActivityNavigationProvider) applicationComponent.provideActivityNavigationProvider.get();
            // Like the tracker factory, it is created directly rather than through the component.
            activity.transferSessionFactory = new TransferSessionFactory(0);
        }
    }
}
