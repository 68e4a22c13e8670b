/*
 * Connects QuickActionFragment to Hilt. Each attach wraps the host context first, then on the
 * first attach only it obtains the fragment component, which carries nothing to inject.
 * generatedComponent() lazily creates one FragmentComponentManager under a lock. The single
 * componentContext feeds getContext(), the same-activity check and both onAttach overloads.
 * Because both overloads may run for one attach, the injected flag, false at construction,
 * confines the component step to the first of them.
 */
package com.zalrozo.beam.dashboard.ui.quickaction;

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

import quickaction.effects.EffectsInjector;

import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_QuickActionFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Survives detach. onAttach(Activity) compares its activity against a new host to reject a
    * retained instance.
    */
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableContextWrapper;
   /**
    * volatile is required for the unlocked read in generatedComponent() to see a completely
    * constructed manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected;

   public Hilt_QuickActionFragment() {
      this.injected = false;
   }

   public Hilt_QuickActionFragment(int contentLayoutId) {
      // Fragment receives the quick-action layout as the content view to inflate.
      super(R.layout.fragment_quick_action);
      this.injected = false;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the outer check is the fast path, and the inner check under the
      // lock allows only one manager to be created.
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
         // Fixed at the moment the wrapper is first made, using that attach's host context.
         this.disableContextWrapper = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Once detached this returns null, unless the flag is set. Then the wrapper from the
      // previous attach is returned.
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
      // The first pass builds the component through the cast, which throws ClassCastException if
      // the component is not an EffectsInjector. Later passes skip it.
      if (!this.injected) {
         this.injected = true;
         // The component has no members to inject into this fragment.
         EffectsInjector component = (EffectsInjector) this.generatedComponent();
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
      boolean sameActivity;
      // No wrapper yet means a first attach, which passes. Otherwise the wrapper's activity must
      // be the very object now being attached, or checkState throws.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         // The component has no members to inject into this fragment.
         EffectsInjector component = (EffectsInjector) this.generatedComponent();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get a context wrapping this fragment rather than the raw host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
