/*
 * Wires dependency injection into the consent fragment. One component manager is created lazily,
 * and the host context is wrapped so that getContext and inflated views see a Hilt context
 * wrapper. On attach, the fragment's full-screen ad displayer is set from the singleton ad
 * repository provider. Each onAttach overload builds the wrapper and then injects, and a null
 * check or a flag keeps each step to once per instance.
 */
package com.zalrozo.beam.contactscleaner.ui.consent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ads.AdEventListener;

import com.brabedor.datatransferapp.filesharing.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import app.screens.ScreenInjector;

import app.di.FragmentComponent;

import app.ui.helpers.UiHelpers;

import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ConsentFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Volatile plus the lock lets generatedComponent create the manager with double-checked
     * locking, so racing first calls share one instance.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public FragmentContextWrapper componentManager;
    public boolean contextInjected;
    public boolean injected = false;

    public Hilt_ConsentFragment() {}

    public Hilt_ConsentFragment(int contentLayoutId) {
        super(R.layout.fragment_consent);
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
        // The wrapper is built only the first time, so a re-attach reuses it. That is why the
        // Activity overload verifies the activity.
        if (componentManager == null) {
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag is set before resolving, so repeated attaches never replace the ad displayer.
        if (!injected) {
            injected = true;
            ScreenInjector consentComponent = (ScreenInjector) generatedComponent();
            FragmentComponent fragmentComponent = (FragmentComponent) consentComponent;
            ConsentFragment fragment = (ConsentFragment) this;
            AdEventListener listener = (AdEventListener) fragmentComponent.singletonComponent.adRepositoryProvider.get();
            fragment.fullScreenAdDisplayer = listener;
        }
    }

    @Override
    public final Context getContext() {
        // Once detached this returns null, unless the flag recorded with the wrapper is true. In
        // that case the earlier wrapper is returned.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater wraps this fragment's context wrapper, so views inflated through it
        // see that wrapper rather than the plain host context.
        return inflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach passes because no wrapper exists yet. A later one fails here if its
        // activity differs from the one behind the wrapper.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
