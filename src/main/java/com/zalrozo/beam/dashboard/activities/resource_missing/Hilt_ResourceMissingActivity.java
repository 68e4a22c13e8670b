/*
 * Connects the resource-missing activity to Hilt. A lazily created ActivityComponentManager backs
 * generatedComponent. For an application that is a GeneratedComponentManager, onCreate obtains the
 * manager's SavedStateHandleHolder and sets the default creation extras on it only while it is
 * invalid. onDestroy clears the holder, and the view model factory is Hilt's activity factory
 * wrapped around the superclass one.
 */
package com.zalrozo.beam.dashboard.activities.resource_missing;

import dagger.hilt.internal.GeneratedComponentManager;

import Ce.ContextAvailableListener;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_ResourceMissingActivity extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder extrasHolder;

    /**
     * The listener waits for the activity's context, which does not exist yet while the
     * constructor runs.
     */
    public Hilt_ResourceMissingActivity() { addOnContextAvailableListener(new ContextAvailableListener(this, 16)); }

    @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Checking for null both outside and inside the lock keeps the common path lock-free and
        // still builds only one manager.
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
        // The null check covers the case where onCreate never assigned the holder.
        if (extrasHolder != null) { extrasHolder.clear(); }
    }
}
