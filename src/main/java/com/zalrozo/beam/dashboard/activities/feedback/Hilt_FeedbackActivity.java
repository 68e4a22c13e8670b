/*
 * Connects the dashboard feedback activity to Hilt. generatedComponent goes through a lazily built
 * ActivityComponentManager, and getDefaultViewModelProviderFactory wraps the superclass factory
 * with HiltViewModelFactoryHelper. When the application is a GeneratedComponentManager, onCreate
 * takes an extras holder from the manager and supplies creation extras if it needs them. onDestroy
 * drops those extras.
 */
package com.zalrozo.beam.dashboard.activities.feedback;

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

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ViewModelExtrasHolder extrasHolder;

    /**
     * The listener is registered in the constructor, before a context exists, and androidx runs it
     * once the context becomes available.
     */
    public Hilt_FeedbackActivity() { addOnContextAvailableListener(new ContextAvailableListener(this, 13)); }

    @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

    public final ActivityComponentManager componentManager() {
        // The lock is taken only while the manager is still null, and the repeated check under the
        // lock keeps a second manager from being built.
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
        // Without a GeneratedComponentManager application, the holder is never fetched and stays
        // null.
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
        if (extrasHolder != null) { extrasHolder.creationExtras = null; }
    }
}
