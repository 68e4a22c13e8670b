/*
 * Adds the restore list screen's injection layer on top of BaseFragment with a fixed layout. It
 * holds its own context wrapper and flags, and overrides inject. On attach, inject assigns the
 * fragment's full-screen ad displayer from the singleton ad repository provider. Each onAttach
 * overload builds the wrapper before injecting, and a flag keeps injection to once per instance.
 */
package com.zalrozo.beam.contactscleaner.ui.backuprestore.restore;

import app.ui.helpers.UiHelpers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import ads.AdEventListener;

import com.zalrozo.beam.contactscleaner.ui.base.BaseFragment;
import com.brabedor.datatransferapp.filesharing.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import app.ui.restore.RestoreListInjector;

import app.di.FragmentComponent;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ShowBackupsListFragment extends BaseFragment {

    /**
     * This wrapper is separate from the parent class's wrapper fields and is what getContext hands
     * out.
     */
    public FragmentContextWrapper componentManager3;
    public boolean contextInjected3;
    public boolean injected4 = false;

    public Hilt_ShowBackupsListFragment() {
        super(R.layout.fragment_show_backups_list);
    }

    private void initializeComponentContext3() {
        if (componentManager3 == null) {
            componentManager3 = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected3 = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The flag is set first, so attaching through both onAttach overloads still injects only
        // once.
        if (!injected4) {
            injected4 = true;
            RestoreListInjector dialogType = (RestoreListInjector) generatedComponent();
            FragmentComponent fragmentComponent = (FragmentComponent) dialogType;
            ShowBackupsListFragment fragment = (ShowBackupsListFragment) this;
            AdEventListener listener = (AdEventListener) fragmentComponent.singletonComponent.adRepositoryProvider.get();
            fragment.fullScreenAdDisplayer = listener;
        }
    }

    @Override
    public final Context getContext() {
        // When the base context is null this returns null, unless the flag saved alongside the
        // wrapper is true. In that case the existing wrapper is returned.
        if (super.getContext() == null && !contextInjected3) {
            return null;
        }
        initializeComponentContext3();
        return componentManager3;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext3();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes before any wrapper exists. It fails if the fragment is attached again
        // to a different activity than the wrapper's.
        Preconditions.checkState(
                componentManager3 == null || FragmentComponentManager.findActivity(componentManager3) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext3();
        inject();
    }
}
