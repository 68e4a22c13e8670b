/*
 * Gives MainFragment its Hilt support. A fragment component is created on first use under a lock.
 * The host context is wrapped once. Two fields are filled from the component's singleton part.
 * Each onAttach overload runs initContext before inject, and the injected flag makes the later
 * overload a no-op. getContext, onGetLayoutInflater and the default ViewModel factory all go
 * through Hilt-aware helpers rather than the plain Fragment behaviour.
 */
package com.zalrozo.beam.contactscleaner.ui.main;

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

import app.mainfragment.MainFragmentInjector;

import app.di.AppComponent;
import app.di.FragmentComponent;

import app.ui.helpers.UiHelpers;

import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MainFragment extends Fragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public boolean contextFixDisabled;
   /**
    * Written inside the synchronized block but read without it, so it is volatile to publish the
    * manager safely.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected;

   @Override
   public final Object generatedComponent() {
      // The first null check avoids locking once the manager exists. The check repeated under
      // componentLock keeps a single manager when two threads race here.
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
      // The wrapper and the fix-disabled flag are set together and only once, taken from whatever
      // host context is attached on the first call.
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }


   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         // Field injection straight from the app component.
         MainFragmentInjector injector = (MainFragmentInjector) this.generatedComponent();
         // This cast throws ClassCastException unless the runtime class is MainFragment or one of
         // its subclasses.
         MainFragment fragment = (MainFragment) this;
         // permissionManager comes from the static AppComponent.provideMessageHelper given the
         // singleton component; navigationHelper is fetched from its adRepositoryProvider.
         AppComponent appComponent = ((FragmentComponent) injector).singletonComponent;
         fragment.permissionManager = AppComponent.provideMessageHelper(appComponent);
         fragment.navigationHelper = (AdEventListener) appComponent.adRepositoryProvider.get();
      }

   }

   public final Context getContext() {
      // With no host context and the flag unset, this returns null as Fragment would; with the
      // flag set, it returns the wrapper kept from before.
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
      // Only a second attach can have a wrapper already; checkState fails if that wrapper's
      // activity differs from the one being attached.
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
      // The clone keeps the inflater's settings but inflates views against the fragment's wrapper
      // context.
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public Hilt_MainFragment(int contentLayoutId) {
      // The content layout given to Fragment makes its default onCreateView inflate fragment_main.
      super(R.layout.fragment_main);
      this.injected = false;
   }

   public Hilt_MainFragment() {
      this.injected = false;
   }
}
