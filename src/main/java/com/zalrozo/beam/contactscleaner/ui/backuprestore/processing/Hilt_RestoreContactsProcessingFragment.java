/*
 * Connects the restore processing fragment, built on BaseFragment, to its Hilt component. On
 * attach it builds a context wrapper over the host context once, then injects the fragment through
 * RestoreProcessingInjector at most once. Both onAttach overloads share injectOnce, and getContext
 * and onGetLayoutInflater return wrappers instead of the raw host context.
 */
package com.zalrozo.beam.contactscleaner.ui.backuprestore.processing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.zalrozo.beam.contactscleaner.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import processinginjection.RestoreProcessingInjector;

public abstract class Hilt_RestoreContactsProcessingFragment extends BaseFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean needsContextFix;
    public boolean injected = false;

    private void initProcessingContextWrapper() {
        // Only the first call builds the wrapper and reads needsContextFix; later calls, including
        // after a reattach, keep both values.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = app.ui.helpers.UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Hilt_RestoreContactsProcessingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext = true;
        // The first attach passes because no wrapper exists yet. A later attach to an activity
        // other than the one under the existing wrapper sets sameContext false and fails the
        // precondition.
        if (!(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
            sameContext = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initProcessingContextWrapper();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initProcessingContextWrapper();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built for each inflater, separate from the contextWrapper field.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
    }

    /**
     * Both onAttach overloads call this, so an attach that runs both still injects once. injected
     * is set before inject is called, so an inject that throws is not retried.
     */
    public final void injectOnce() {
        if (!injected) {
            injected = true;
            RestoreProcessingInjector hiltInjectedFragment =
                    (RestoreProcessingInjector) generatedComponent();
            hiltInjectedFragment.inject((RestoreContactsProcessingFragment) this);
        }
    }

    // Returns null while detached unless the context fix flag is set
    @Override
    public final Context getContext() {
        // Detached with needsContextFix false gives null; with it true, the wrapper from the first
        // attach is returned.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initProcessingContextWrapper();
        return contextWrapper;
    }
}
