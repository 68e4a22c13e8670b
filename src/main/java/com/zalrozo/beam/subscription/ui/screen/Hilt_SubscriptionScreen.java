/*
 * Adds Hilt support to SubscriptionScreen, a Fragment. On attach it wraps the host context and
 * then obtains the FragmentComponent once, with no fields to inject. A lazily built
 * FragmentComponentManager supplies that component. The componentContext built on the first attach
 * is reused by getContext() and by the check that a later attach targets the same activity. Both
 * onAttach overloads repeat the sequence, and the injected flag, cleared in each constructor,
 * limits the component step to one run.
 */
package com.zalrozo.beam.subscription.ui.screen;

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

import app.di.FragmentComponent;

import viewmodel.FlowUtils;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SubscriptionScreen extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Retained after detach. It is what the same-activity check compares against on re-attach.
    */
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableContextWrapper;
   /**
    * volatile so the lock-free read in generatedComponent() never observes a partly constructed
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected;

   public Hilt_SubscriptionScreen() {
      this.injected = false;
   }

   public Hilt_SubscriptionScreen(int contentLayoutId) {
      // Fragment gets the subscription screen's layout to inflate as the content view.
      super(R.layout.screen_subscription);
      this.injected = false;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: one manager per instance even if two threads call this at once,
      // and no locking once the manager is set.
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
         // Captured on the first wrapper creation and not re-evaluated after that.
         this.disableContextWrapper = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Returns null while detached unless the flag is set, in which case the earlier wrapper is
      // returned.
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
      // On the first pass the cast builds the component and throws ClassCastException if it is not
      // a FragmentComponent. The second overload then finds the flag set.
      if (!this.injected) {
         this.injected = true;
         // The component has no members to inject into this screen.
         FragmentComponent component = (FragmentComponent) this.generatedComponent();
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
      boolean sameActivity;
      // The first attach has no wrapper and passes. A later attach to a different activity object
      // fails checkState with the message below.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         // The component has no members to inject into this screen.
         FragmentComponent component = (FragmentComponent) this.generatedComponent();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater wraps this fragment around its context, so inflated views are bound to
      // it.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
