/*
 * Adds the backup-and-restore screen's injection layer on top of BaseFragment with a fixed layout.
 * It keeps its own context wrapper and flags, and overrides inject. On attach, inject sets the
 * fragment's full-screen ad displayer from the singleton ad repository provider. Each onAttach
 * overload builds the wrapper before injecting, and a flag limits injection to once per instance.
 */
package com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu;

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

import app.backuprestore.BackupInjector;

import app.di.FragmentComponent;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BackupAndRestoreContactsFragment extends BaseFragment {

    /**
     * This wrapper is kept apart from any wrapper in the parent class, and getContext returns this
     * one.
     */
    public FragmentContextWrapper componentManager2;
    public boolean contextInjected2;
    public boolean injected3 = false;

    public Hilt_BackupAndRestoreContactsFragment() {
        super(R.layout.fragment_backup_and_restore_contacts);
    }

    private void initializeComponentContext2() {
        if (componentManager2 == null) {
            componentManager2 = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected2 = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Its own flag makes a second call do nothing, for example one coming from the other
        // onAttach overload.
        if (!injected3) {
            injected3 = true;
            BackupInjector component = (BackupInjector) generatedComponent();
            FragmentComponent fragmentComponent = (FragmentComponent) component;
            BackupAndRestoreContactsFragment fragment = (BackupAndRestoreContactsFragment) this;
            AdEventListener listener = (AdEventListener) fragmentComponent.singletonComponent.adRepositoryProvider.get();
            fragment.fullScreenAdDisplayer = listener;
        }
    }

    @Override
    public final Context getContext() {
        // After detach this returns null, unless the flag recorded when the wrapper was built is
        // true. In that case the earlier wrapper is returned.
        if (super.getContext() == null && !contextInjected2) {
            return null;
        }
        initializeComponentContext2();
        return componentManager2;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext2();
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
        // The first attach always passes. A later attach fails here only if it brings a different
        // activity than the one the wrapper came from.
        Preconditions.checkState(
                componentManager2 == null || FragmentComponentManager.findActivity(componentManager2) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext2();
        inject();
    }
}
