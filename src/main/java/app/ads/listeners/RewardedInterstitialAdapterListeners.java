/*
 * Offers static attach and detach entry points for a rewarded interstitial adapter listener; any
 * argument, null included, is accepted and left untouched.
 */
package app.ads.listeners;

import com.applovin.mediation.adapter.listeners.MaxRewardedInterstitialAdapterListener;

// Both handlers intentionally do nothing.

public abstract class RewardedInterstitialAdapterListeners {

    public static void attachListener(MaxRewardedInterstitialAdapterListener adapterListener) {
    }
    public static void detachListener(MaxRewardedInterstitialAdapterListener adapterListener) {
    }
}
