/*
 * Base for dialog fragments that links each instance to a Hilt fragment component and fills its
 * interstitialAdDisplayer on first attach. generatedComponent lazily builds one component manager
 * under componentLock. Both onAttach overloads build the shared context wrapper and then call
 * inject, which the injected flag limits to one run. getContext, onGetLayoutInflater, inject and
 * both onAttach overloads are not final, so a subclass overriding them must keep the super calls
 * for the wrapper and injection to happen.
 */
package com.zalrozo.beam.contactscleaner.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.FragmentComponent;

import app.ui.helpers.UiHelpers;

public abstract class Hilt_BaseDialogFragment extends DialogFragment implements GeneratedComponentManager {

    /**
     * Volatile so that a manager assigned under componentLock is seen fully built by another
     * thread's unlocked null check.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper and reads needsContextFix only on the first call; both persist across
     * detach and reattach.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Returns null while detached unless the context fix flag is set
    @Override
    public Context getContext() {
        // Example: attached gives the wrapper; detached with needsContextFix false gives null;
        // detached with it true gives the earlier wrapper.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager exists, and the inner check keeps two
        // racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public void inject() {
        // Guarded so that a second onAttach in the same attach, or any reattach, keeps the first
        // displayer; the flag is set first, so a failure while building the displayer is not
        // retried. The displayer is built from the singleton component's adRepositoryProvider cast
        // to listener.AdRequestListener, and that cast fails at runtime if the provided object is
        // not of that type.
        if (!injected) {
            injected = true;
            ((BaseDialogFragment) this).interstitialAdDisplayer = new a9.InterstitialAdDisplayer((listener.AdRequestListener) ((FragmentComponent) generatedComponent()).singletonComponent.adRepositoryProvider.get());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns what flows.FlowUtils.wrapFactory produces from this fragment and the framework's
        // default factory; final, so subclasses cannot supply another default factory.
        return flows.FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean needsContextFix =false;

    public Hilt_BaseDialogFragment() {

    }

    public Hilt_BaseDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflated view gets a fresh fragment context wrapper, separate from contextWrapper.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext = true;
        // The first attach passes with no wrapper. A later attach to an activity other than the
        // one under the kept wrapper makes sameContext false and fails the precondition.
        if (!(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            sameContext = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
