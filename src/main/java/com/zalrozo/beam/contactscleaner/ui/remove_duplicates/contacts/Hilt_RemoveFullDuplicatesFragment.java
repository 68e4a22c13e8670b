package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.contacts;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import flows.FlowUtils;

/**
 * Base class for the full duplicates list, as Hilt's plugin would make it the fragment's
 * superclass: its view models come from the app's Hilt view model factory, and on attach it sets
 * the fragment's helper over the app's contacts module.
 */
public abstract class Hilt_RemoveFullDuplicatesFragment extends Fragment {
  private boolean injected = false;

  public Hilt_RemoveFullDuplicatesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      FragmentComponent component = (FragmentComponent) new FragmentComponentManager(this).generatedComponent();
      ((RemoveFullDuplicatesFragment) this).helper = new in.ContactsHelper(
          (contacts2.ContactsModule) app.di.AppComponent.getContactsRepositoryProvider(component.singletonComponent).get());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
