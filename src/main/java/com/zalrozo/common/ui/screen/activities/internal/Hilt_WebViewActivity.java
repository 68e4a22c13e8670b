/*
 * Gives the web view activity an activity component built on first request and routes view-model
 * creation through it. The class is package-private and registers a
 * WebViewContextAvailableListener in its constructor. onCreate stores the component's saved-state
 * holder and supplies creation extras when it reports itself invalid, and onDestroy clears that
 * holder.
 */
package com.zalrozo.common.ui.screen.activities.internal;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class Hilt_WebViewActivity extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder viewModelExtras;

    public Hilt_WebViewActivity() {
        this.addOnContextAvailableListener(new WebViewContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Checking once without the lock and again inside it means only the first callers pay for
        // synchronization, and at most one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This step is skipped when the application is not a component manager, which leaves
        // viewModelExtras null for onDestroy to step over.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelExtras = componentManager().getSavedStateHandleHolder();
            if (viewModelExtras.isInvalid()) {
                viewModelExtras.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, and only when onCreate obtained a holder.
        if (viewModelExtras != null) viewModelExtras.clear();
    }
}
