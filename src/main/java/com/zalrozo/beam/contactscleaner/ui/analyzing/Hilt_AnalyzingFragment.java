/*
 * Wires dependency injection into the analyzing fragment. It lazily creates one component manager
 * and wraps the host context, so getContext and inflated views see a Hilt context wrapper. On
 * attach it fills the fragment's view model factory from the retained component. Each onAttach
 * overload builds the wrapper first and then injects, and a null check or a flag keeps each step
 * to once per instance.
 */
package com.zalrozo.beam.contactscleaner.ui.analyzing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.datatransferapp.filesharing.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import analyzing.AnalyzingInjector;

import app.contacts.ContactsActionRepository;
import dagger.hilt.internal.Preconditions;
import app.di.FragmentComponent;
import app.ui.helpers.UiHelpers;
import flows.FlowUtils;

public abstract class Hilt_AnalyzingFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Volatile together with the lock gives generatedComponent double-checked creation, so
     * concurrent first calls build a single manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public FragmentContextWrapper componentManager;
    public boolean contextInjected;
    public boolean injected = false;

    public Hilt_AnalyzingFragment() {}

    public Hilt_AnalyzingFragment(int contentLayoutId) {
        super(R.layout.fragment_analyzing_layout);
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
        // The wrapper is built only once, and later attaches reuse it. That is why the Activity
        // overload checks that the activity still matches.
        if (componentManager == null) {
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag is set before dependencies are resolved, so a second attach never reassigns the
        // view model factory.
        if (!injected) {
            injected = true;
            AnalyzingInjector animationData = (AnalyzingInjector) generatedComponent();
            FragmentComponent fragmentComponent = (FragmentComponent) animationData;
            AnalyzingFragment fragment = (AnalyzingFragment) this;
            ContactsActionRepository dataSource = (ContactsActionRepository) fragmentComponent.retainedComponent.providerD.get();
            fragment.viewModelFactory = dataSource;
        }
    }

    @Override
    public final Context getContext() {
        // Once the base context is gone this returns null, unless the flag recorded with the
        // wrapper is true. In that case the wrapper that already exists is returned.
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
        // The cloned inflater carries a context wrapper for this fragment, so views inflated
        // through it get that wrapper rather than the bare host context.
        return inflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach with no wrapper always passes. The check fails only when a later attach
        // brings a different activity than the one behind the wrapper.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
