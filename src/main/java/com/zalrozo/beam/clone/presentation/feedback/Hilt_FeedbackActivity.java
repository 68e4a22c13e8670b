/*
 * Connects the feedback activity to Hilt. componentManager lazily builds the single
 * ActivityComponentManager behind generatedComponent, and the view model factory is wrapped by
 * HiltViewModelFactoryHelper. When the application is a GeneratedComponentManager, onCreate takes
 * an extras holder from the manager and fills its creationExtras if it needs them. onDestroy then
 * nulls those extras.
 */
package com.zalrozo.beam.clone.presentation.feedback;

import dagger.hilt.internal.GeneratedComponentManager;

import Ce.ContextAvailableListener;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import w6.HiltViewModelFactoryHelper;

import y2.ViewModelExtrasHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_FeedbackActivity extends ComponentActivity implements GeneratedComponentManager {

    /**
     * Volatile so that a manager assigned under componentLock is visible to threads that read the
     * field without locking.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ViewModelExtrasHolder extrasHolder;

    public Hilt_FeedbackActivity() { addOnContextAvailableListener(new ContextAvailableListener(this, 7)); }

    @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

    public final ActivityComponentManager componentManager() {
        // The unlocked check avoids locking once the manager is set, and the check inside the lock
        // keeps concurrent first calls from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) { componentManager = new ActivityComponentManager((Activity) this); }
            }
        }
        return componentManager;
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactoryHelper.withHiltExtras(this, super.getDefaultViewModelProviderFactory());
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager componentManager = componentManager();
            extrasHolder = componentManager.createExtrasHolder();
            if (extrasHolder.needsCreationExtras()) {
                extrasHolder.creationExtras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a GeneratedComponentManager, hence the
        // check.
        if (extrasHolder != null) { extrasHolder.creationExtras = null; }
    }
}
