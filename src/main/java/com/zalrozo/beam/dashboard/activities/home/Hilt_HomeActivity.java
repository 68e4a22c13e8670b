/*
 * Connects the home activity to Hilt through an ActivityComponentManager built lazily on first
 * use, which generatedComponent delegates to. The view model factory goes through
 * DefaultViewModelFactories.getActivityFactory. When the application is a
 * GeneratedComponentManager and the manager's SavedStateHandleHolder is invalid, onCreate gives
 * that holder the default creation extras. onDestroy clears the holder.
 */
package com.zalrozo.beam.dashboard.activities.home;

import dagger.hilt.internal.GeneratedComponentManager;

import Ce.ContextAvailableListener;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_HomeActivity extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder extrasHolder;

    public Hilt_HomeActivity() { addOnContextAvailableListener(new ContextAvailableListener(this, 14)); }

    @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory serves Hilt view models and passes all other view models to the
        // superclass factory given here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on componentLock, together with the volatile field, creates at
        // most one manager per activity.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) { componentManager = new ActivityComponentManager((Activity) this); }
            }
        }
        return componentManager;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager componentManager = componentManager();
            extrasHolder = componentManager.getSavedStateHandleHolder();
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate left the holder null because the application was not a
        // GeneratedComponentManager.
        if (extrasHolder != null) { extrasHolder.clear(); }
    }
}
