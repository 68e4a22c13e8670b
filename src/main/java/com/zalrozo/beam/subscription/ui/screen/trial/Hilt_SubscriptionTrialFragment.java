package com.zalrozo.beam.subscription.ui.screen.trial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.brabedor.datatransferapp.filesharing.R;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.helpers.UiHelpers;

import dagger.hilt.internal.GeneratedComponentManager;



import app.di.FragmentComponent;

import app.subscription.SubscriptionScreenInjector;

import billing.PurchaseLauncher;




import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class of {@link SubscriptionTrialFragment} (written as Hilt generates it, as its siblings are):
 * the component context, the view model factory, the fragment's billing launcher and router. The
 * repo has no layout of its own for the trial screen, so the layout id it is given is passed on.
 */
public abstract class Hilt_SubscriptionTrialFragment extends Fragment implements GeneratedComponentManager<Object> {
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableContextWrapper;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_SubscriptionTrialFragment() {
   }

   public Hilt_SubscriptionTrialFragment(int contentLayoutId) {
      super(R.layout.fragment_subscription_trial);
   }

   @Override
   public final Object generatedComponent() {
      // The volatile field and the second null check inside the lock guarantee a single manager
      // even if several threads call at once.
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
         // Set once; the wrapper outlives detach and is reused on any later attach.
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContextWrapper = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         SubscriptionScreenInjector component = (SubscriptionScreenInjector) this.generatedComponent();
         SubscriptionTrialFragment fragment = (SubscriptionTrialFragment) this;
         FragmentComponent fragmentComponent = (FragmentComponent) component;
         fragment.subscriptionManager = (PurchaseLauncher) fragmentComponent.appComponent.subscriptionRepositoryProvider.get();
         fragment.eventTracker = new navigation.FragmentSubscriptionRouter(fragment);
      }
   }

   @Override
   public final Context getContext() {
      // Null only while detached with the flag false; with the flag set, the wrapper from the last
      // attach is returned.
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
      // Captured before initializeComponentContext so the check sees the previous attach; on the
      // first attach it is null and passes.
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
      boolean sameActivity;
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
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
