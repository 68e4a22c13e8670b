/*
 * Backs the tutorial activity with an activity component created on first request and uses it for
 * view-model creation. generatedComponent(), the default view-model factory and onCreate all
 * obtain the component through componentManager(). onCreate keeps the component's saved-state
 * holder in viewModelExtras, writing creation extras when the holder reports itself invalid, and
 * onDestroy clears it again.
 */
package com.zalrozo.beam.dashboard.activities.tutorial;

import dagger.hilt.internal.GeneratedComponentManager;

import Ce.ContextAvailableListener;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_TutorialActivity extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder viewModelExtras;

    public Hilt_TutorialActivity() {
        // Attached in the constructor, so the listener is registered before a context becomes
        // available, which happens ahead of onCreate.
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 18));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate for view models that the component
        // does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a component manager, the holder is never fetched, so
        // viewModelExtras stays null and onDestroy skips clearing it.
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
        if (viewModelExtras != null) viewModelExtras.clear();
    }
}
