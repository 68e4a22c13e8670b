/*
 * Gives the splash activity an activity component built on first request and routes view-model
 * creation through it. The constructor registers a context-available listener, while
 * generatedComponent() and the default view-model factory both reach the component through
 * componentManager(). onCreate stores the component's saved-state holder and fills it with
 * creation extras when it reports itself invalid, and onDestroy clears that holder.
 */
package com.zalrozo.beam.dashboard.activities.splash;

import dagger.hilt.internal.GeneratedComponentManager;

import Ce.ContextAvailableListener;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_SplashActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile so that a manager assigned inside the lock is seen fully built by callers that read
     * it outside the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder viewModelExtras;

    public Hilt_SplashActivity() {
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 17));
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
        // Double-checked locking: the unlocked test keeps later calls lock-free, and the second
        // test inside the lock stops two threads from each building a manager.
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
