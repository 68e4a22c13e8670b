/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here.
 * Called members only. Nothing is fetched over the network: an ad "loads" and "shows" by calling
 * the listener the app set, on the main thread, so that the app's own ad rules run.
 */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);

    /** Deprecated in the SDK; still called around the video here. */
    default void onRewardedVideoStarted(MaxAd ad) {
    }

    default void onRewardedVideoCompleted(MaxAd ad) {
    }
}
