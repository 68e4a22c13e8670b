/*
 * Adds Hilt activity-component support on top of BaseContactsCleanerActivity. A single
 * ActivityComponentManager, created lazily under componentLock, serves both generatedComponent and
 * onCreate, so whichever runs first builds it. onCreate takes the saved-state holder from that
 * manager and onDestroy clears it. Injection and the holder setup both run only when the
 * application is itself a GeneratedComponentManager; otherwise both are skipped and the holder
 * stays null.
 */
package app.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.core.ContextListener;

import bannerads.BaseContactsCleanerActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.FlowUtils;

public abstract class HiltComponentActivity extends BaseContactsCleanerActivity implements GeneratedComponentManager {
    /**
     * Lock object guarding the one-time creation of componentManager in both generatedComponent
     * and onCreate.
     */
    public final Object componentLock = new Object();

    /**
     * volatile so that a thread passing the unlocked null check sees a fully constructed manager
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Set in onCreate only when the application supports Hilt; it stays null otherwise, which is
     * why onDestroy checks it.
     */
    public SavedStateHandleHolder activityComponentManager;

    /**
     * Set before the component is fetched, so any later call to inject returns at once.
     */
    public boolean injected = false;

    public HiltComponentActivity() {
        // Registered in the constructor, before any context exists, so the callback is already in
        // place when the context first becomes available.
        this.addOnContextAvailableListener(new ContextListener(this, 5));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked check skips locking once created, and the locked one stops
        // two threads from each building a ActivityComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    /**
     * The contacts cleaner's injected fields (its banner manager and the application's
     * configuration) from the activity's component; once per activity. ContextListener calls it.
     */
    public void inject() {
        // Both checks are needed: injected blocks repeats, and an application that is not a
        // GeneratedComponentManager has no component to supply, so nothing is injected.
        if (!this.injected && this.getApplication() instanceof GeneratedComponentManager) {
            this.injected = true;
            // generatedComponent builds the manager on first use if needed, so this step does not
            // depend on onCreate having run.
            app.di.ActivityComponent component = (app.di.ActivityComponent) this.generatedComponent();
            this.bannerManager = (bannerads.BannerManager) component.factoryOne.get();
            this.applicationConfiguration = (app.core.model.AppConfig) component.singletonComponent.applicationConfigurationProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this activity and the superclass's factory to FlowUtils and returns whatever
        // factory it produces.
        return FlowUtils.wrapViewModelFactory(
                this, super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // super.onCreate runs first; the manager is then created with the same double-checked
        // pattern as generatedComponent.
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            if (this.componentManager == null) {
                synchronized (this.componentLock) {
                    if (this.componentManager == null) {
                        this.componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            this.activityComponentManager = this.componentManager.getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid; a valid holder
            // keeps what it already has.
            if (this.activityComponentManager.isInvalid()) {
                this.activityComponentManager.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the Hilt setup, so there is nothing to clear.
        if (this.activityComponentManager != null) {
            this.activityComponentManager.clear();
        }
    }
}
