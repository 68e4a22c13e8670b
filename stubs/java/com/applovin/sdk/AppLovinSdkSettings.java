/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here.
 * Called members only. Nothing is fetched over the network: the SDK "initializes" by calling the
 * app's listener on the main thread, so that the app's own start-up logic runs.
 */
package com.applovin.sdk;

import android.content.Context;

/** The settings the SDK is started with. */
public final class AppLovinSdkSettings {
    private final AppLovinTermsFlowSettings termsFlowSettings = new AppLovinTermsFlowSettings();

    public AppLovinSdkSettings(Context context) {
    }

    public AppLovinTermsFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsFlowSettings;
    }
}
