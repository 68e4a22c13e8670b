package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.processing;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import flows.FlowUtils;

/**
 * Base class for the remove-incomplete processing fragment, as Hilt's plugin would make it the
 * fragment's superclass: its view models come from the app's Hilt view model factory. It has no
 * injected fields.
 */
public abstract class Hilt_ProcessingIncompleteContactsFragment extends Fragment {
  public Hilt_ProcessingIncompleteContactsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
