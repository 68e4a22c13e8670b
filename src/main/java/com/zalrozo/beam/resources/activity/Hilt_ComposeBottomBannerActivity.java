/*
 * Supplies ComposeBottomBannerActivity with an activity component created on first request, and
 * injects its banner manager and ad repository from that component. generatedComponent(), the
 * view-model factory and onCreate reach the component through componentManager(), and onCreate
 * keeps view-model creation extras in a holder that onDestroy empties. injectOnce runs its body
 * once per instance, and the subclasses in this document override it with final versions that use
 * their own flags and never call this one.
 */
package com.zalrozo.beam.resources.activity;

import dagger.hilt.internal.GeneratedComponentManager;

import Ce.ContextAvailableListener;

import H9.ActivityInjectedDependencies;
import H9.ComposeBottomBannerActivity_GeneratedInjector;

import Qg.ApplicationComponentImpl;
import Qg.ActivityComponentScopeImpl;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import k6.ViewModelStoreHolder;

import m5.ActivityDependencyProvider;

import w6.HiltViewModelFactoryHelper;

import y2.ViewModelExtrasHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_ComposeBottomBannerActivity extends AppCompatActivity implements GeneratedComponentManager {

    public volatile yn.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ViewModelExtrasHolder viewModelExtras;

    public Hilt_ComposeBottomBannerActivity() {
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 5));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactoryHelper.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final yn.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new yn.ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public void injectOnce(){
        // Setting the flag first makes every later call return at once, including after a first
        // call that failed partway.
        if (!injected) {
            injected = true;
            ComposeBottomBannerActivity_GeneratedInjector injector = (ComposeBottomBannerActivity_GeneratedInjector) generatedComponent();
            ComposeBottomBannerActivity activity = (ComposeBottomBannerActivity) this;
            // The injector is cast to ApplicationComponentImpl to read its provider fields
            // directly, so injection works only while the component is that implementation; any
            // other type fails here with a ClassCastException.
            ApplicationComponentImpl applicationComponent = (ApplicationComponentImpl) injector;
            ActivityComponentScopeImpl scope = applicationComponent.activityComponentScopeImpl;
            activity.bannerManager = (ActivityInjectedDependencies) applicationComponent.provideActivityIntializerProvider.get();
            // The provider is resolved even though its value is not kept.
            ViewModelStoreHolder viewModelStoreHolder = (ViewModelStoreHolder) scope.provideViewModelStoreHolderProvider.get();
            activity.adRepository = (ActivityDependencyProvider) scope.provideOverlayDependencyProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelExtras = componentManager().viewModelExtrasHolder();
            // Creation extras are stored only when the holder reports itself enabled, and
            // onDestroy drops them by setting the field back to null.
            if (viewModelExtras.isEnabled()) {
                viewModelExtras.creationExtras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelExtras != null) viewModelExtras.creationExtras = null;
    }
}
