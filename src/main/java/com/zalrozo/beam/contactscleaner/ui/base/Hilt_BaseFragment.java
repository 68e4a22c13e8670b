/*
 * Provides the base fragment's injection wiring. It has a lazily created component manager and a
 * Hilt context wrapper that is returned from getContext and used for layout inflation. Its inject
 * step sets the full-screen ad displayer from the singleton ad repository provider. Unlike the
 * screen-specific classes, it passes the layout id through unchanged and leaves inject,
 * getContext, onAttach and onGetLayoutInflater open to override. Each onAttach overload builds the
 * wrapper before calling inject.
 */
package com.zalrozo.beam.contactscleaner.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ads.AdEventListener;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dy.FragmentInjector;

import app.ui.helpers.UiHelpers;

import app.di.FragmentComponent;

import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BaseFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Volatile with the lock gives double-checked creation in generatedComponent, so only one
     * manager is built even if first calls race.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public FragmentContextWrapper componentManager;
    public boolean contextInjected;
    public boolean injected = false;

    public Hilt_BaseFragment() {}

    public Hilt_BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // This runs once. Later calls keep the first wrapper and the flag read from the context at
        // that time.
        if (componentManager == null) {
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Non-final, and onAttach calls it through virtual dispatch, so a subclass override runs in
     * place of this body.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            FragmentInjector baseFragmentComponent = (FragmentInjector) generatedComponent();
            FragmentComponent fragmentComponent = (FragmentComponent) baseFragmentComponent;
            BaseFragment fragment = (BaseFragment) this;
            AdEventListener listener = (AdEventListener) fragmentComponent.singletonComponent.adRepositoryProvider.get();
            fragment.fullScreenAdDisplayer = listener;
        }
    }

    @Override
    public Context getContext() {
        // Returns null after detach, unless the flag saved with the wrapper is true. In that case
        // the existing wrapper is still returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return FlowUtils.wrapFactory(this, defaultFactory);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach always passes. The check fails only when a later attach supplies a
        // different activity than the wrapper's.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
