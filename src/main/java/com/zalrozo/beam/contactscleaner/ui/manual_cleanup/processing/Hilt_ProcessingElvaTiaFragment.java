package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.processing;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import flows.FlowUtils;

/**
 * Base class for the manual cleanup processing screen, as Hilt's plugin would make it the
 * fragment's superclass: its view models come from the app's Hilt view model factory. It has no
 * injected fields.
 */
public abstract class Hilt_ProcessingElvaTiaFragment extends Fragment {
  public Hilt_ProcessingElvaTiaFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
