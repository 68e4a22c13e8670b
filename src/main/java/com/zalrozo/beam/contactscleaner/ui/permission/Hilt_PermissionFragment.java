/*
 * Prepares PermissionFragment for dependency injection by wrapping the fragment's context and
 * layout inflater in a FragmentContextWrapper tied to this fragment and giving it a
 * permissionRequester. Either onAttach overload first builds the wrapper with
 * initializeComponentContext and then calls inject. The component manager is created lazily under
 * a lock, and the injected flag plus the non-null wrapper make later attaches reuse the first
 * setup.
 */
package com.zalrozo.beam.contactscleaner.ui.permission;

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

import permission.PermissionRequester;

import permission2.PermissionInjector;

import flows.FlowUtils;

/** Hilt base class that sets up the component context and injects {@link PermissionFragment}. */
public abstract class Hilt_PermissionFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Built on first need and never set back to null here, so every later getContext call that
   * passes the attach check returns this same wrapper.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;
  public boolean disableGetContextFix;
  /**
   * Volatile so the unlocked null check in generatedComponent sees a manager written by another
   * thread.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public Hilt_PermissionFragment() {}

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // inner check stops two threads that both saw null from each creating a manager.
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
      disableGetContextFix = UiHelpers.isGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      // Set before any work, so the second onAttach overload, or any repeat call, returns at once
      // instead of injecting again.
      injected = true;
      PermissionInjector component = (PermissionInjector) generatedComponent();
      PermissionFragment fragment = (PermissionFragment) this;
      ((FragmentComponent) component).getClass();
      // The requester is constructed here rather than taken from the component, giving one new
      // PermissionRequester per fragment instance.
      fragment.permissionRequester = new PermissionRequester();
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
    // Views inflated through the clone see a context wrapper that carries this fragment instead of
    // the inflater's plain context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** The layout is fixed; the argument is not used. */
  public Hilt_PermissionFragment(int contentLayoutId) {
    super(R.layout.fragment_permission);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper context = componentContext;
    // An existing wrapper must belong to the activity now attaching: attaching to activity A and
    // later to activity B fails here, while a repeat attach to A passes.
    Preconditions.checkState(
        context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
