package com.zalrozo.beam.contactscleaner.ui.subscription;

import android.content.Context;

import androidx.fragment.app.Fragment;

import subscription.SubscriptionScreenProvider;

/**
 * Base class for the contacts cleaner's SubscriptionScreen, as Hilt's plugin would make it the
 * fragment's superclass: injects the screen's provider once, on attach.
 */
public abstract class Hilt_SubscriptionScreen extends Fragment {
  public boolean injected = false;

  public Hilt_SubscriptionScreen(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((SubscriptionScreen) this).subscriptionScreenProvider = new SubscriptionScreenProvider();
    }
  }
}
