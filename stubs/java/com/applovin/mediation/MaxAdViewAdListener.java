/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here.
 * Called members only. Nothing is fetched over the network: an ad "loads" and "shows" by calling
 * the listener the app set, on the main thread, so that the app's own ad rules run.
 */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
