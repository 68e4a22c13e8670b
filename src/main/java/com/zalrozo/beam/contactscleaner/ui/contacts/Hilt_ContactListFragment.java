package com.zalrozo.beam.contactscleaner.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.datatransferapp.filesharing.R;

import contactlist.ContactListFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.FragmentComponent;

import app.share2.ScreenNavigator;

import app.ui.helpers.UiHelpers;

import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

/**
 * Base class for ContactListFragment: holds its Hilt component, wraps its context and injects
 * fields once per instance.
 */
public abstract class Hilt_ContactListFragment extends Fragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public boolean contextFixDisabled;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected;

   /**
    * Double-checked locking on the volatile field, so concurrent first calls create just one
    * FragmentComponentManager.
    */
   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   /**
    * Runs once per instance; later calls keep the first wrapper and flag even if the host context
    * has changed.
    */
   public final void initContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * Both onAttach overloads can reach this during one attach, so the flag is set first to inject
    * only once. The cast fails unless the instance is a ContactListFragment.
    */
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         // Field injection straight from the fragment component.
         ContactListFragmentInjector injector = (ContactListFragmentInjector) this.generatedComponent();
         ((ContactListFragment) this).screenNavigator = (ScreenNavigator) ((FragmentComponent) injector).activityComponent.screenNavigatorProvider.get();
      }

   }

   /**
    * Null while unattached unless the fix is disabled; otherwise the wrapper, never the raw host
    * context.
    */
   public final Context getContext() {
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      }
      this.initContext();
      return this.contextWrapper;
   }

   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      this.inject();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
      boolean attachedToSameActivity;
      // Must run before initContext, which would keep a wrapper tied to the first activity.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         attachedToSameActivity = false;
      } else {
         attachedToSameActivity = true;
      }

      Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      this.inject();
   }

   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public Hilt_ContactListFragment(int contentLayoutId) {
      super(R.layout.fragment_contact_list_layout);
      this.injected = false;
   }

   public Hilt_ContactListFragment() {
      this.injected = false;
   }
}
