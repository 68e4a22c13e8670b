package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ads.AdEventListener;

import cleanup.SelectOptionRemoveIncompleteComponent;

import com.brabedor.datatransferapp.filesharing.R;

import dagger.hilt.internal.GeneratedComponentManager;

import app.contacts.ContactsActionRepository;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.FragmentComponent;

import app.ui.helpers.UiHelpers;

import flows.FlowUtils;

/** Hilt base class that sets up the component context and injects {@link SelectOptionRemoveIncompleteFragment}. */
public abstract class Hilt_SelectOptionRemoveIncompleteFragment extends Fragment implements
    GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;
  public boolean disableGetContextFix;
  /**
   * Volatile so that the double-checked read in generatedComponent() never sees a half-built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public Hilt_SelectOptionRemoveIncompleteFragment() {}

  @Override
  public final Object generatedComponent() {
    // The lock is taken only while the manager is null, and the inner check keeps it to a single
    // instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    // The first call fixes both the wrapper and disableGetContextFix; later calls change nothing.
    if (componentContext == null) {
      Context ctx = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(ctx, this);
      disableGetContextFix = UiHelpers.isGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    // The flag is set before the providers are read, so a second onAttach for the same attach does
    // not inject twice, and a failure is not retried.
    if (!injected) {
      injected = true;
      SelectOptionRemoveIncompleteComponent component = (SelectOptionRemoveIncompleteComponent) generatedComponent();
      SelectOptionRemoveIncompleteFragment fragment = (SelectOptionRemoveIncompleteFragment) this;
      FragmentComponent fragmentComponent = (FragmentComponent) component;
      // The repository comes from the activity-level component, while the listener comes from the
      // app-level one.
      fragment.contactsActionRepository =
          (ContactsActionRepository) fragmentComponent.activityComponent.contactsActionRepositoryProvider.get();
      fragment.adEventListener = (AdEventListener) fragmentComponent.singletonComponent.adRepositoryProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    // Before attaching, no context is handed out unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    // The same wrapper instance is returned on every call after the first.
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is handed to FlowUtils.withHiltViewModelFactory, and its result is what
    // this fragment uses.
    return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    // Attach the superclass first so the wrapper is built around a non-null host context.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The parent inflater is cloned, not modified; only inflation through this fragment sees the
    // wrapper.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** The layout is fixed; the argument is not used. */
  public Hilt_SelectOptionRemoveIncompleteFragment(int contentLayoutId) {
    super(R.layout.fragment_select_option_remove_incomplete);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper context = componentContext;
    // A wrapper left from an earlier activity fails this check before initializeComponentContext()
    // can keep it.
    Preconditions.checkState(
        context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
