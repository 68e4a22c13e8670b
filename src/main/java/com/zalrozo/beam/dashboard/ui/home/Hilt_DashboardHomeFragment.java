/*
 * Prepares DashboardHomeFragment for injection with the dashboard home layout. Attaching builds a
 * FragmentContextWrapper for the fragment and then reads the app component held by the fragment
 * component to fill the ad loader and the settings provider. generatedComponent creates the
 * component manager lazily under a lock; the injected flag and the kept wrapper make any later
 * attach reuse the first setup.
 */
package com.zalrozo.beam.dashboard.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ads.AdEventListener;

import analytics.EventLogger;

import com.brabedor.datatransferapp.filesharing.R;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dashboard.DashboardHomeComponent;

import app.di.AppComponent;
import app.di.FragmentComponent;

import app.ui.helpers.UiHelpers;

import flows.FlowUtils;

/** Hilt base class that sets up the component context and injects {@link DashboardHomeFragment}. */
public abstract class Hilt_DashboardHomeFragment extends Fragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;
  public boolean disableGetContextFix;
  /**
   * Volatile so threads that skip the lock still see a fully published manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public Hilt_DashboardHomeFragment() {}

  @Override
  public final Object generatedComponent() {
    // Checked again inside the lock because another thread may have created the manager between
    // the two checks.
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
    // No-op once a wrapper exists, so the wrapper from the first attach survives later calls.
    if (componentContext == null) {
      Context ctx = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(ctx, this);
      disableGetContextFix = UiHelpers.isGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    // Checked and set before the providers run, so injection happens once even though both
    // onAttach overloads call it.
    if (!injected) {
      injected = true;
      DashboardHomeComponent component = (DashboardHomeComponent) generatedComponent();
      DashboardHomeFragment fragment = (DashboardHomeFragment) this;
      // Both fields come from the app component; the casts throw ClassCastException if the
      // providers yield other types.
      AppComponent appComponent = ((FragmentComponent) component).appComponent;
      fragment.adLoader = (AdEventListener) appComponent.adEventListenerProvider.get();
      fragment.settingsProvider = (EventLogger) appComponent.eventLoggerProvider.get();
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
    // The default factory is passed to FlowUtils.wrapFactory along with this fragment, and its
    // result is what view model lookups use by default.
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
    // Inflating through the clone gives new views a context that wraps the inflater and carries
    // this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** The layout is fixed; the argument is not used. */
  public Hilt_DashboardHomeFragment(int contentLayoutId) {
    super(R.layout.fragment_dashboard_home);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper context = this.componentContext;
    // A wrapper left from an earlier attach ties this fragment to one activity; reattaching to
    // another activity fails this check.
    Preconditions.checkState(
        context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
