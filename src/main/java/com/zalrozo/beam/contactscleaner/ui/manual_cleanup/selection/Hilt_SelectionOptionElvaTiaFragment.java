package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ads.AdEventListener;

import com.brabedor.datatransferapp.filesharing.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import elvatia.SelectionOptionElvaTiaFragmentInjector;

import app.contacts.ContactsActionRepository;

import app.di.FragmentComponent;

import app.ui.helpers.UiHelpers;

import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

/**
 * Base class for SelectionOptionElvaTiaFragment: owns its Hilt component, wraps its context
 * and injects a repository and an ad listener once.
 */
public abstract class Hilt_SelectionOptionElvaTiaFragment extends Fragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public boolean contextFixDisabled;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected;

   /**
    * Double-checked locking; the volatile field makes the fully built manager visible to other
    * threads.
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
    * Guarded by the null check, so the wrapper and the fix flag are fixed at the first call.
    */
   public final void initContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * The flag is set before the lookups, so a second onAttach overload in the same attach does
    * nothing. Casting this needs a SelectionOptionElvaTiaFragment.
    */
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         // Field injection straight from the fragment component.
         SelectionOptionElvaTiaFragmentInjector injector = (SelectionOptionElvaTiaFragmentInjector) this.generatedComponent();
         SelectionOptionElvaTiaFragment fragment = (SelectionOptionElvaTiaFragment) this;
         FragmentComponent fragmentComponent = (FragmentComponent) injector;
         // The repository comes from the activity-retained component and the listener from the app
         // component, not from the fragment's own scope.
         fragment.contactsActionRepository = (ContactsActionRepository) fragmentComponent.activityRetainedComponent.contactsActionRepositoryProvider.get();
         fragment.adEventListener = (AdEventListener) fragmentComponent.singletonComponent.adRepositoryProvider.get();

      }

   }

   /**
    * Unattached with the fix enabled gives null; any other case returns the wrapper.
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
      // First attach has no wrapper and passes; reattaching to another activity fails, because
      // initContext would not replace the old wrapper.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         attachedToSameActivity = false;
      } else {
         attachedToSameActivity = true;
      }

      Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      this.inject();
   }

   /**
    * Builds a new wrapper around the cloned inflater's context instead of reusing contextWrapper.
    */
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public Hilt_SelectionOptionElvaTiaFragment(int contentLayoutId) {
      super(R.layout.fragment_selection_manual_cleanup);
      this.injected = false;
   }

   public Hilt_SelectionOptionElvaTiaFragment() {
      this.injected = false;
   }
}
