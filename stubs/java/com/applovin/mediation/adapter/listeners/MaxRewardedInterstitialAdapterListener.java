/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: the
 * listener through which a mediation adapter reports its rewarded interstitial ads. Called members only (the
 * app passes it on and calls none).
 */
package com.applovin.mediation.adapter.listeners;

public interface MaxRewardedInterstitialAdapterListener {
}
