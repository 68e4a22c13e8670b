/*
 * Base for the ElvaTia analyzing fragment that attaches it to a Hilt fragment component and wraps
 * its context. generatedComponent lazily creates one FragmentComponentManager per instance under
 * componentLock. Both onAttach overloads build the shared contextWrapper once and, on the first
 * attach only, resolve the component as an ElvaTiaInjector, guarded by the injected flag.
 * getContext and onGetLayoutInflater hand out fragment context wrappers, and
 * getDefaultViewModelProviderFactory routes the default factory through
 * flows.FlowUtils.wrapFactory.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.analyzing;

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

import elvatia.ElvaTiaInjector;

public abstract class Hilt_AnalyzingElvaTiaFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean needsContextFix;
    /**
     * Volatile so that a manager written under componentLock is visible, fully built, to another
     * thread's unlocked read.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AnalyzingElvaTiaFragment() {

    }

    public Hilt_AnalyzingElvaTiaFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The outer null test skips locking after creation, and the inner one keeps two racing
        // threads from building separate managers.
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
        return flows.FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext = true;
        // The first attach always passes with no wrapper. A reattach to an activity other than the
        // one found under the kept wrapper makes sameContext false, and the precondition fails.
        if (!(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
            sameContext = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before the component is resolved, so a second overload in the same
        // attach or a later reattach skips this block.
        if (!this.injected) {
            this.injected = true;
            ElvaTiaInjector injector = (ElvaTiaInjector) generatedComponent();
            AnalyzingElvaTiaFragment analyzingElvaTiaFragment = (AnalyzingElvaTiaFragment) this;

        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ElvaTiaInjector injector = (ElvaTiaInjector) generatedComponent();
            AnalyzingElvaTiaFragment analyzingElvaTiaFragment = (AnalyzingElvaTiaFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh fragment context wrapper is built for each inflater, independent of
        // contextWrapper.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper and reads needsContextFix; both are kept across
        // detach and reattach.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextFix = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    // Returns null while detached unless the context fix flag is set
    @Override
    public final Context getContext() {
        // Example: attached returns the wrapper; detached with needsContextFix false returns null;
        // detached with it true returns the wrapper built on the first attach.
        if (super.getContext() == null && !this.needsContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
