/*
 * Base for the contacts list dialog fragment that connects it to a Hilt fragment component and
 * wraps its context. generatedComponent lazily creates one FragmentComponentManager per instance
 * under componentLock. Both onAttach overloads build the shared contextWrapper once, then resolve
 * the component as a ContactsListInjector behind the injected flag. getContext and
 * onGetLayoutInflater return fragment context wrappers rather than the host context.
 */
package com.zalrozo.beam.contactscleaner.ui.customdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import contactslistinjection.ContactsListInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.helpers.UiHelpers;

public abstract class Hilt_ContactsListDialogFragment extends DialogFragment implements GeneratedComponentManager {

    /**
     * Volatile so that the manager assigned inside the lock is seen fully built by threads doing
     * the unlocked null check.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ContactsListDialogFragment() {

    }

    public Hilt_ContactsListDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while the manager is still null, and the inner
        // test stops two threads from each building one, so all callers share a single component.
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
        // Satisfies the framework's super-call check through the base Activity attach.
        super.onAttach(activity);
        // The first attach passes since no wrapper exists. Because initContextWrapper keeps an
        // existing wrapper, reattaching to activity B after the wrapper was built over A gives
        // findActivity A, which is not B, so the state check receives false.
        if (!(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
            sameContext = false;
        }
        checks.StateChecks.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Setting the flag first means a second overload in the same attach, or a later reattach,
        // skips this block, and a failure inside it is not retried.
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component does not implement
            // ContactsListInjector.
            ContactsListInjector injector = (ContactsListInjector) generatedComponent();
            ContactsListDialogFragment contactsListDialogFragment = (ContactsListDialogFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ContactsListInjector injector = (ContactsListInjector) generatedComponent();
            ContactsListDialogFragment contactsListDialogFragment = (ContactsListDialogFragment) this;
            injector.inject();

        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see a fragment context wrapper built fresh for this
        // call, not the stored contextWrapper.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // Runs its body once per instance; the wrapper and needsContextFix come from the context
        // at the first call and survive detach.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextFix = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean needsContextFix =false;


    // Returns null while detached unless the context fix flag is set
    @Override
    public final Context getContext() {
        // Example: attached returns the wrapper; detached with needsContextFix false returns null;
        // detached with it true returns the wrapper from the first attach.
        if (super.getContext() == null && !this.needsContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
