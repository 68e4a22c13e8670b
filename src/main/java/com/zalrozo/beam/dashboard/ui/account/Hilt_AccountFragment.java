/*
 * Prepares AccountFragment for injection with the account layout and a fresh
 * SubscriptionScreenProvider. Both onAttach overloads build the fragment's context wrapper first
 * and then call inject, which asks generatedComponent for the component, creating the component
 * manager lazily under a lock. The injected flag and the non-null wrapper keep a second attach
 * from redoing either step.
 */
package com.zalrozo.beam.dashboard.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.datatransferapp.filesharing.R;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.FragmentComponent;

import app.ui.helpers.UiHelpers;

import subscription.SubscriptionScreenProvider;

import flows.FlowUtils;

/** Hilt base class that sets up the component context and injects {@link AccountFragment}. */
public abstract class Hilt_AccountFragment extends Fragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;
  public boolean disableGetContextFix;
  /**
   * Volatile, paired with componentManagerLock for the double-checked creation in
   * generatedComponent.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public Hilt_AccountFragment() {}

  @Override
  public final Object generatedComponent() {
    // Example: two threads both see null, one enters the lock and creates the manager, the other
    // then finds it non-null inside the lock and reuses it.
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
    if (componentContext == null) {
      Context ctx = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(ctx, this);
      // Read together with the wrapper and only once, so later changes in what UiHelpers reports
      // are not picked up.
      disableGetContextFix = UiHelpers.isGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      // Set first, so when both onAttach overloads fire the second finds it true and skips.
      injected = true;
      Object component = generatedComponent();
      AccountFragment fragment = (AccountFragment) this;
      ((FragmentComponent) component).getClass();
      // Built with new rather than taken from the component, so each fragment instance holds its
      // own provider.
      fragment.subscriptionScreenProvider = new SubscriptionScreenProvider();
    }
  }

  @Override
  public final Context getContext() {
    // Before attaching, no context is handed out unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper holding this fragment, so views it inflates get the
    // fragment-bound context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** The layout is fixed; the argument is not used. */
  public Hilt_AccountFragment(int contentLayoutId) {
    super(R.layout.fragment_account);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper context = this.componentContext;
    // Detects a second attach to a different activity: the existing wrapper's activity must equal
    // the activity argument, otherwise the check fails with the message below.
    Preconditions.checkState(
        context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
