/*
 * Attaches Hilt's fragment machinery to PushNotificationFragment. On attach it wraps the host
 * context and then fetches the fragment's component exactly once, with no fields to fill. A lazily
 * built FragmentComponentManager backs generatedComponent(). componentContext is shared by
 * getContext(), both onAttach overloads and the same-activity check. Both overloads repeat the
 * context-then-component sequence, and the injected flag makes whichever runs second skip the
 * component step, so any constructor must leave that flag false.
 */
package com.zalrozo.beam.dashboard.ui.pushnotification;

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

import app.push.PushInjector;

import flows.FlowUtils;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PushNotificationFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Created on first attach and kept afterwards. The activity it wraps is the one later attaches
    * are checked against.
    */
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableContextWrapper;
   /**
    * volatile pairs with the locking in generatedComponent() so an unlocked reader never sees a
    * half-built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected;

   public Hilt_PushNotificationFragment() {
      this.injected = false;
   }

   public Hilt_PushNotificationFragment(int contentLayoutId) {
      // Passes the push-notification layout to Fragment as the content view to inflate.
      super(R.layout.fragment_push_notification);
      this.injected = false;
   }

   @Override
   public final Object generatedComponent() {
      // The first null test avoids locking once the manager exists. The second, under
      // componentManagerLock, keeps two threads from both creating a manager.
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
         // Evaluated only alongside the first wrapper, so a later host change does not reset it.
         this.disableContextWrapper = UiHelpers.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Returns null when detached unless the flag is set. In that case a wrapper kept from an
      // earlier attach is handed back.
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
      // The cast forces the component to be built on first attach, and throws ClassCastException
      // if the component is not a PushInjector.
      if (!this.injected) {
         this.injected = true;
         // The component has no members to inject into this fragment.
         PushInjector component = (PushInjector) this.generatedComponent();
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
      boolean sameActivity;
      // The first attach always passes because no wrapper exists yet. Re-attaching to a different
      // activity fails checkState and throws.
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
         PushInjector component = (PushInjector) this.generatedComponent();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone's context wraps this fragment, so views inflated through it are bound to this
      // fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
