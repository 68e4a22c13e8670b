package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.contacts;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import flows.FlowUtils;

/**
 * Base class for the remove-incomplete list, as Hilt's plugin would make it the fragment's
 * superclass: its view models come from the app's Hilt view model factory, and on attach it sets
 * the fragment's contacts library (the app's contacts module).
 */
public abstract class Hilt_RemoveIncompleteFragment extends Fragment {
  private boolean injected = false;

  public Hilt_RemoveIncompleteFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      FragmentComponent component = (FragmentComponent) new FragmentComponentManager(this).generatedComponent();
      ((RemoveIncompleteFragment) this).contactsLibrary =
          (contacts2.ContactsModule) app.di.AppComponent.getContactsRepositoryProvider(component.singletonComponent).get();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
