package com.zalrozo.beam.contactscleaner.ui.merge_contacts.result;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import flows.FlowUtils;

/**
 * Base class for the merge's result dialog, as Hilt's plugin would make it the dialog's superclass:
 * its view models come from the app's Hilt view model factory. The dialog is told when it is
 * resumed (onResumeContent) and may act on its dismissal (onDismissed).
 */
public abstract class Hilt_MergeResultFragment extends DialogFragment {
  public Hilt_MergeResultFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public abstract void onResumeContent();

  @Override
  public void onResume() {
    super.onResume();
    onResumeContent();
  }

  /** Called as the dialog is dismissed, before it navigates on. */
  public void onDismissed() {
  }
}
