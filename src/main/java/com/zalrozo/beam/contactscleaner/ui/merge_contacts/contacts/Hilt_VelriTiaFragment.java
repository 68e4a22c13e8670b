package com.zalrozo.beam.contactscleaner.ui.merge_contacts.contacts;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.FragmentComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import flows.FlowUtils;

/**
 * Base class for the merge list, as Hilt's plugin would make it the fragment's
 * superclass: its view models come from the app's Hilt view model factory, and on attach it sets
 * the fragment's contacts repository.
 */
public abstract class Hilt_VelriTiaFragment extends Fragment {
  private boolean injected = false;

  public Hilt_VelriTiaFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      AppComponent app = ((FragmentComponent) new FragmentComponentManager(this).generatedComponent()).singletonComponent;
      ((VelriTiaFragment) this).contactsRepository = app.contactsRepository();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
