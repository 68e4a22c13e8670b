/*
 * Connects the activity to Hilt. The constructor registers a context-available listener, and
 * componentManager lazily builds the single ActivityComponentManager behind generatedComponent.
 * When the application is a GeneratedComponentManager, onCreate gives the manager's
 * SavedStateHandleHolder the default view model creation extras, and onDestroy clears that holder.
 */
package com.zalrozo.backup.restore.ui.activity;

import dagger.hilt.internal.GeneratedComponentManager;

import Ce.ContextAvailableListener;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_BackupActivity extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder extrasHolder;

    public Hilt_BackupActivity() { addOnContextAvailableListener(new ContextAvailableListener(this, 4)); }

    @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the first test skips the lock once the manager exists, and the
        // second test, under the lock, stops two threads that both saw null from building two
        // managers.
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
            // Extras are set only when the holder reports itself invalid, so a holder that already
            // has valid extras keeps them.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a GeneratedComponentManager, because
        // onCreate then never assigns it.
        if (extrasHolder != null) { extrasHolder.clear(); }
    }
}
