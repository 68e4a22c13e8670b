/*
 * Offers static attach and detach entry points for a rewarded adapter listener; any argument, null
 * included, is accepted and left untouched.
 */
package app.ads.listeners;

import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

// Both handlers intentionally do nothing.

public abstract class RewardedAdapterListeners {

    public static void attachListener(MaxRewardedAdapterListener adapterListener) {
    }
    public static void detachListener(MaxRewardedAdapterListener adapterListener) {
    }
}
