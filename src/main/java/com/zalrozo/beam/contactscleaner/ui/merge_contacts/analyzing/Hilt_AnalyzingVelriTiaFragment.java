package com.zalrozo.beam.contactscleaner.ui.merge_contacts.analyzing;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import flows.FlowUtils;

/**
 * Base class for the merge analyzing fragment, as Hilt's plugin would make it the fragment's
 * superclass: its view models come from the app's Hilt view model factory. It has no injected fields.
 */
public abstract class Hilt_AnalyzingVelriTiaFragment extends Fragment {
  public Hilt_AnalyzingVelriTiaFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
