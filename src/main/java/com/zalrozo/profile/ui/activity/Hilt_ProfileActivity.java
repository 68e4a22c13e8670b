/*
 * Backs the profile activity with an activity component created on first request. Unlike the other
 * activities in this document, it extends ComponentActivity directly rather than
 * AppCompatActivity. The constructor registers a context-available listener, view-model creation
 * goes through the component's factory, and onCreate and onDestroy set up and clear the
 * component's saved-state holder.
 */
package com.zalrozo.profile.ui.activity;

import dagger.hilt.internal.GeneratedComponentManager;

import Ce.ContextAvailableListener;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract public class Hilt_ProfileActivity extends ComponentActivity implements GeneratedComponentManager {

    /**
     * Written at most once, under componentLock, and volatile makes that write visible to the
     * unlocked read at the top of componentManager().
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder viewModelExtras;

    public Hilt_ProfileActivity() {
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an application that exposes a component there is no holder to fill, so this step
        // is skipped and viewModelExtras stays null.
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
        // Runs after the superclass teardown, and only if onCreate obtained a holder.
        if (viewModelExtras != null) viewModelExtras.clear();
    }
}
