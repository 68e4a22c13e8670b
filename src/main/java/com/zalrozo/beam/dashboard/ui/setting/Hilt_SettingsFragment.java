/*
 * Supplies SettingsFragment with its dependencies through Hilt on attach. First the host context
 * is wrapped, then inject() reads the fragment component, reaches its app-level component and
 * parent component, and assigns settingsRepository, navigator and preferences. The component
 * manager behind generatedComponent() is created lazily, and componentContext is created once and
 * reused by getContext() and the same-activity check. Both onAttach overloads call inject(), and
 * the injected flag ensures the three fields are assigned only once.
 */
package com.zalrozo.beam.dashboard.ui.setting;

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

import app.layout.LayoutInjector;

import app.di.AppComponent;

import app.di.FragmentComponent;

import app.core.model.AppConfig;

import app.share2.ScreenNavigator;

import files.FileHelper;

import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SettingsFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Kept after detach. A re-attach to another activity is detected by comparing the activity this
    * wraps.
    */
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableContextWrapper;
   /**
    * volatile lets generatedComponent() read the field without the lock and still see a fully
    * built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_SettingsFragment() {
   }

   public Hilt_SettingsFragment(int contentLayoutId) {
      // Gives Fragment the settings layout to inflate as the content view.
      super(R.layout.fragment_settings);
   }

   @Override
   public final Object generatedComponent() {
      // The first test skips locking once a manager exists. The second, under the lock, keeps
      // concurrent first calls from building two.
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
         // Set once, together with the wrapper, from that first host context.
         this.disableContextWrapper = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final void inject() {
      if (!this.injected) {
         // Marked before any provider is called, so a repeat call, such as the second onAttach
         // overload, assigns nothing again.
         this.injected = true;
         LayoutInjector component = (LayoutInjector) this.generatedComponent();
         SettingsFragment fragment = (SettingsFragment) this;
         FragmentComponent fragmentComponent = (FragmentComponent) component;
         // settingsRepository and the FileHelper's context come from the app-level component,
         // while navigator comes from the parent component's provider.
         AppComponent appComponent = fragmentComponent.appComponent;
         fragment.settingsRepository = (AppConfig) appComponent.appConfigProvider.get();
         fragment.navigator = (ScreenNavigator) fragmentComponent.parentComponent.screenNavigatorProvider.get();
         // Each injection creates its own FileHelper around the context supplied by
         // contextProvider.
         fragment.preferences = new FileHelper((Context) appComponent.contextProvider.get());
      }

   }

   @Override
   public final Context getContext() {
      // Detached with the flag clear, this yields null. With the flag set, the wrapper built on an
      // earlier attach is returned.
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
      // The first attach passes since no wrapper exists. A later one must come from the same
      // activity object, or checkState throws before inject() could run again.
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
      // Views inflated through the clone get a context wrapper bound to this fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
