/*
 * Prepares ProcessingFragment, a BaseFragment with the analyzing layout, for injection. Either
 * onAttach overload builds the fragment's context wrapper and then calls inject, which reads the
 * component returned by generatedComponent, not defined in this class, and sets the full-screen ad
 * displayer. The injected flag and the single wrapper make later attaches reuse the first setup.
 */
package com.zalrozo.beam.contactscleaner.ui.processing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import ads.AdEventListener;

import com.zalrozo.beam.contactscleaner.ui.base.BaseFragment;
import com.brabedor.datatransferapp.filesharing.R;

import app.contacts.ContactsActionRepository;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.FragmentComponent;

import app.ui.helpers.UiHelpers;

import processing.ProcessingInjector;

/** Hilt base class that sets up the component context and injects {@link ProcessingFragment}. */
public abstract class Hilt_ProcessingFragment extends BaseFragment {
  public ViewComponentManager.FragmentContextWrapper componentContext;
  public boolean disableGetContextFix;
  /**
   * Once true it stays true, so the body of inject runs at most once per instance.
   */
  public boolean injected = false;

  public Hilt_ProcessingFragment() {
    super(R.layout.fragment_analyzing_layout);
  }

  /**
   * Private, so only getContext and the onAttach overloads reach it; the first call that finds no
   * wrapper fixes both the wrapper and the get-context flag.
   */
  private void initializeComponentContext2() {
    if (componentContext == null) {
      Context ctx = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(ctx, this);
      disableGetContextFix = UiHelpers.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ProcessingInjector component = (ProcessingInjector) generatedComponent();
      BaseFragment fragment = (ProcessingFragment) this;
      FragmentComponent fragmentComponent = (FragmentComponent) component;
      // Takes the ad repository from the singleton component behind the fragment component; the
      // cast throws ClassCastException if that provider yields another type.
      fragment.fullScreenAdDisplayer = (AdEventListener) fragmentComponent.singletonComponent.adRepositoryProvider.get();
      ContactsActionRepository contactsActionRepository =
          (ContactsActionRepository) fragmentComponent.retainedComponent.providerD.get();
    }
  }

  @Override
  public final Context getContext() {
    // Before attaching, no context is handed out unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext2();
    return componentContext;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext2();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapper around the inflater makes inflated views see this fragment's context
    // wrapper.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper context = this.componentContext;
    // Fails only when a wrapper from an earlier attach belongs to a different activity than the
    // one passed in; the first attach, with no wrapper yet, passes.
    Preconditions.checkState(
        context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext2();
    inject();
  }
}
