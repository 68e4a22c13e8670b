/*
 * Base for the backup-and-restore analyzing fragment that ties it to a Hilt fragment component and
 * wraps its context. generatedComponent lazily builds one FragmentComponentManager per instance
 * under componentLock. Both onAttach overloads then build the shared contextWrapper once and pass
 * the injected flag before resolving the component as an AnalyzingContactsInjector. getContext and
 * onGetLayoutInflater hand out fragment context wrappers instead of the raw host context.
 */
package com.zalrozo.beam.contactscleaner.ui.backuprestore.analyzing;

import analyzinginjection.AnalyzingContactsInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.helpers.UiHelpers;

public abstract class Hilt_BackupAndRestoreAnalyzingContactsFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean needsContextFix;
    /**
     * Volatile so that a manager assigned under componentLock by one thread is seen fully built by
     * another thread's unlocked null check in generatedComponent.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_BackupAndRestoreAnalyzingContactsFragment() {

    }

    public Hilt_BackupAndRestoreAnalyzingContactsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips the lock once the manager exists, and the inner
        // test stops two threads that both saw null from each building a manager, so every caller
        // reaches the same component.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodels.ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameContext = true;
        // Call the super method so the framework's check that it ran still passes.
        super.onAttach(activity);
        // Only a reattach can fail here. With no wrapper yet, the first attach passes, and
        // initContextWrapper never replaces a wrapper. So if the wrapper was built over activity A
        // and the fragment attaches to B, findActivity returns A, which is not B, and sameContext
        // becomes false.
        if (!(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
            sameContext = false;
        }
        checks.StateChecks.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before the component is used, so a second attach skips this block and a
        // failure inside it is not retried. The same holds when Fragment.onAttach(Context)
        // forwards to onAttach(Activity) and both overloads run in one attach.
        if (!this.injected) {
            this.injected = true;
            BackupAndRestoreAnalyzingContactsFragment backupAndRestoreAnalyzingContactsFragment = (BackupAndRestoreAnalyzingContactsFragment) this;
            ((AnalyzingContactsInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BackupAndRestoreAnalyzingContactsFragment backupAndRestoreAnalyzingContactsFragment = (BackupAndRestoreAnalyzingContactsFragment) this;
            ((AnalyzingContactsInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the framework inflater so views inflated through it see a fragment context
        // wrapper; a fresh wrapper is made on each call and is not stored in contextWrapper.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // The body runs once per instance: the wrapper and needsContextFix are fixed from the
        // context present at the first call and kept across later detach and reattach.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextFix = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Returns null while detached unless the context fix flag is set
    @Override
    public final Context getContext() {
        // Example: while attached, super.getContext() is non-null and the wrapper is returned.
        // After detach with needsContextFix false the result is null; with it true, the wrapper
        // built earlier is still returned.
        if (super.getContext() == null && !this.needsContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
