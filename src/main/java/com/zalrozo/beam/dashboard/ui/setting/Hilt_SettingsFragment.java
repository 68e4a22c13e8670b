package com.zalrozo.beam.dashboard.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brabedor.datatransferapp.filesharing.R;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import app.ui.helpers.UiHelpers;

import fy.b_2;

import settings.SettingsFragmentComponent;

import app.di.AppComponent;

import app.notifications.FragmentComponentImpl;

import app.core.model.AppConfig;

import app.share2.ScreenNavigator;

import files.FileHelper;

import viewmodel.FlowUtils;

import checks.CoroutineHelper;

/**
 * Final overrides fix the context wrapping and field injection for every subclass.
 */
public abstract class Hilt_SettingsFragment extends Fragment implements b_2 {
   public l_2 componentContext;
   public boolean disableContextWrapper;
   public volatile g_2 componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_SettingsFragment() {
   }

   public Hilt_SettingsFragment(int contentLayoutId) {
      super(R.layout.fragment_settings);
   }

   @Override
   public final Object b() {
      // The volatile field and the second null check inside the lock guarantee a single manager
      // even if several threads call at once.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new g_2(this);
            }
         }
      }

      return this.componentManager.b();
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // Set once; the wrapper outlives detach and is reused on any later attach.
         this.componentContext = new l_2(super.getContext(), this);
         this.disableContextWrapper = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final void inject() {
      // Runs once per instance even though both onAttach overloads call it; fields set here are
      // not refreshed on re-attach.
      if (!this.injected) {
         this.injected = true;
         SettingsFragmentComponent component = (SettingsFragmentComponent) this.b();
         SettingsFragment fragment = (SettingsFragment) this;
         // The cast throws ClassCastException if the component is another implementation.
         FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) component;
         AppComponent appComponent = fragmentComponent.appComponent;
         // appConfig and fileHelper come from the app-level component, while screenNavigator comes
         // from the parent component.
         fragment.appConfig = (AppConfig) appComponent.appConfigProvider.get();
         fragment.screenNavigator = (ScreenNavigator) fragmentComponent.parentComponent.screenNavigatorProvider.get();
         // A new FileHelper is built on each injection rather than taken from a provider.
         fragment.fileHelper = new FileHelper((Context) appComponent.contextProvider.get());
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
      return FlowUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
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
      l_2 contextWrapper = this.componentContext;
      boolean sameActivity;
      if (contextWrapper != null && g_2.c(contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      CoroutineHelper.checkCondition(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new l_2(inflater, this));
   }
}
