/*
 * Supplies SelectionOptionVelriTiaFragment with a Hilt fragment component built on first use. The
 * class keeps a context wrapper used by getContext and onGetLayoutInflater. It injects a
 * repository from the retained component and an ad listener from the singleton component. Both
 * onAttach overloads run initContext before inject, and the injected flag lets only the first of
 * them inject. onAttach(Activity) fails if the fragment is attached to a different activity than
 * its wrapper holds.
 */
package com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection;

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

import app.di.FragmentComponent;

import app.velritia.VelriTiaInjector;

import app.contacts.ContactsActionRepository;

import app.ui.helpers.UiHelpers;

import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

/**
 * Base class for SelectionOptionVelriTiaFragment: holds its Hilt component, wraps its context
 * and injects a repository and an ad listener a single time.
 */
public abstract class Hilt_SelectionOptionVelriTiaFragment extends Fragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public boolean contextFixDisabled;
   /**
    * Volatile, since generatedComponent checks it outside the lock and must not see a partly built
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected;

   @Override
   public final Object generatedComponent() {
      // Lock-free once set; the second null check inside the synchronized block keeps concurrent
      // first calls from creating two managers.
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

   public final void initContext() {
      // Built on the first call from the host context, together with contextFixDisabled; later
      // calls return without touching either.
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * Both onAttach overloads may run for one attach, so the flag is set before injecting. The cast
    * requires a SelectionOptionVelriTiaFragment.
    */
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         // Field injection straight from the fragment component.
         VelriTiaInjector injector = (VelriTiaInjector) this.generatedComponent();
         SelectionOptionVelriTiaFragment fragment = (SelectionOptionVelriTiaFragment) this;
         FragmentComponent fragmentComponent = (FragmentComponent) injector;
         // contactsActionRepository is read from the retained component's providerD, and
         // adEventListener from the singleton component's adRepositoryProvider.
         fragment.contactsActionRepository = (ContactsActionRepository) fragmentComponent.retainedComponent.providerD.get();
         fragment.adEventListener = (AdEventListener) fragmentComponent.singletonComponent.adRepositoryProvider.get();
      }

   }

   public final Context getContext() {
      // Null is returned only when the host context is gone and the flag is false; otherwise the
      // wrapper, built if needed, is returned.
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
      // A missing wrapper means no earlier attach, which passes; an existing wrapper whose
      // activity is another instance makes checkState fail.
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
      // The cloned inflater uses the fragment's wrapper, so views inflated here resolve their
      // context through it.
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public Hilt_SelectionOptionVelriTiaFragment(int contentLayoutId) {
      // Fragment's default onCreateView inflates fragment_selection_option_merge_contacts, which
      // is set here as the content layout.
      super(R.layout.fragment_selection_option_merge_contacts);
      this.injected = false;
   }

   /**
    * Without a content layout, Fragment's default onCreateView inflates nothing for this
    * constructor.
    */
   public Hilt_SelectionOptionVelriTiaFragment() {
      this.injected = false;
   }
}
