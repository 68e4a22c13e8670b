/*
 * Supplies SyncAccountsElvaTiaFragment with Hilt support. A fragment component is created on
 * demand. A wrapped context is used by getContext and by the layout inflater, and one repository
 * field is injected. Each onAttach overload calls initContext and then inject, so by the end of
 * attach the wrapper exists and the field is set. The Activity overload also checks that any
 * existing wrapper belongs to the activity being attached.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.datatransferapp.filesharing.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.actions2.ActionsInjector;

import app.contacts.ContactsActionRepository;

import app.di.FragmentComponent;

import app.ui.helpers.UiHelpers;

import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

/**
 * Base class for SyncAccountsElvaTiaFragment: builds its Hilt component on demand, wraps its
 * context and injects the contacts repository once.
 */
public abstract class Hilt_SyncAccountsElvaTiaFragment extends Fragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public boolean contextFixDisabled;
   /**
    * Read without the lock in generatedComponent, so it is volatile to make a manager built by
    * another thread fully visible.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected;

   @Override
   public final Object generatedComponent() {
      // The outer null check avoids locking after the first call. The inner one, under
      // componentLock, keeps a second thread from replacing a manager that was just created.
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
      // The first call decides both the wrapper and contextFixDisabled; nothing in this class
      // resets them afterwards.
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * Both onAttach overloads can call this in one attach; setting the flag first keeps it to a
    * single injection. The cast needs a SyncAccountsElvaTiaFragment.
    */
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         // Field injection straight from the fragment component.
         ActionsInjector injector = (ActionsInjector) this.generatedComponent();
         ((SyncAccountsElvaTiaFragment) this).contactsActionRepository = (ContactsActionRepository) ((FragmentComponent) injector).retainedComponent.providerD.get();

      }

   }

   public final Context getContext() {
      // With no host context and the flag off, this returns null. With the flag on, it returns
      // contextWrapper, going through initContext first.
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
      // No wrapper yet means a first attach and the check passes. An existing wrapper tied to a
      // different activity makes it fail.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         attachedToSameActivity = false;
      } else {
         attachedToSameActivity = true;
      }

      // checkState fails with this message on a mismatch, so initContext and inject are skipped
      // for that attach.
      Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      this.inject();
   }

   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater in the wrapper context passes the fragment's Hilt context on to every
      // view it inflates.
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public Hilt_SyncAccountsElvaTiaFragment(int contentLayoutId) {
      // Fragment stores fragment_async_accounts_manual_cleanup as its content layout, and its
      // default onCreateView inflates it.
      super(R.layout.fragment_async_accounts_manual_cleanup);
      this.injected = false;
   }

   /**
    * No layout is passed here, so Fragment's default onCreateView returns no view for this
    * constructor.
    */
   public Hilt_SyncAccountsElvaTiaFragment() {
      this.injected = false;
   }
}
