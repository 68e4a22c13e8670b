/*
 * Connects the contacts cleaner activity, a BottomBannerActivity, to Hilt. componentManager lazily
 * builds the single ActivityComponentManager that generatedComponent uses, and the default view
 * model factory is wrapped by HiltViewModelFactoryHelper. When the application is a
 * GeneratedComponentManager, onCreate obtains an extras holder and fills its creationExtras when
 * they are needed. onDestroy nulls those extras.
 */
package com.zalrozo.beam.contactscleaner;

import dagger.hilt.internal.GeneratedComponentManager;

import Ce.ContextAvailableListener;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalrozo.beam.resources.activity.BottomBannerActivity;

import w6.HiltViewModelFactoryHelper;

import y2.ViewModelExtrasHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_ContactsCleanerActivity extends BottomBannerActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ViewModelExtrasHolder extrasHolder;

    public Hilt_ContactsCleanerActivity() {
        // Casting this to ContactsCleanerActivity means the constructor throws ClassCastException
        // for any other subclass.
        addOnContextAvailableListener(new ContextAvailableListener((ContactsCleanerActivity) this, 11));
    }

    @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactoryHelper.withHiltExtras(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field builds at most one manager, even if first
        // calls race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) { componentManager = new ActivityComponentManager((Activity) this); }
            }
        }
        return componentManager;
    }

    /**
     * onCreate is final here, so subclasses cannot override it.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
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
        // Guarded because the holder is only assigned when the application is a
        // GeneratedComponentManager.
        if (extrasHolder != null) { extrasHolder.creationExtras = null; }
    }
}
