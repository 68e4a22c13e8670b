/*
 * Gives PermissionFragment its Hilt wiring: on attach it wraps the host context in a
 * fragment-bound context, then fills the subclass's viewModelFactory field once. The component
 * manager is built lazily and reached through generatedComponent(), which inject() calls.
 * componentContext is built once and shared by getContext(), both onAttach overloads and the
 * same-activity check. Each overload runs the same order, context first and injection second, and
 * the injected flag turns the second call into a no-op.
 */
package com.zalrozo.beam.dashboard.ui.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.datatransferapp.filesharing.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.helpers.UiHelpers;

import dagger.hilt.internal.GeneratedComponentManager;

import permission.PermissionRequester;

import permission2.PermissionInjector;

import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PermissionFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Built once by initializeComponentContext and kept after detach, so a later onAttach(Activity)
    * can compare the activity it wraps with the new host.
    */
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableContextWrapper;
   /**
    * Declared volatile so that a thread passing the unlocked null test in generatedComponent()
    * also sees a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_PermissionFragment() {
   }

   public Hilt_PermissionFragment(int contentLayoutId) {
      // Hands Fragment this screen's permission layout, which it inflates as the content view.
      super(R.layout.fragment_permission);
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the outer test skips the lock once a manager exists, and the inner
      // test stops two racing threads from each creating one.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read only when the wrapper is first built, so the flag keeps that first answer for the
         // life of the instance.
         this.disableContextWrapper = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final void inject() {
      // The flag is set before the field is assigned, so the second onAttach overload, or a later
      // re-attach, leaves viewModelFactory as first set.
      if (!this.injected) {
         this.injected = true;
         PermissionInjector component = (PermissionInjector) this.generatedComponent();
         PermissionFragment fragment = (PermissionFragment) this;
         fragment.viewModelFactory = new PermissionRequester();
      }

   }

   @Override
   public final Context getContext() {
      // With no host context, null is returned unless the flag is set. With the flag set, for
      // example after detach, the wrapper from the earlier attach is returned instead.
      if (super.getContext() == null && !this.disableContextWrapper) {
         return null;
      }

      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
      boolean sameActivity;
      // On a first attach componentContext is null and the check passes. A later attach passes
      // only if the wrapper's activity is the same object, otherwise checkState throws with the
      // message below.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the clone see a context wrapper tied to this fragment, not the bare
      // host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
