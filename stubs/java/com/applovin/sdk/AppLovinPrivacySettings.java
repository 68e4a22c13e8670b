/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here.
 * Called members only. Nothing is fetched over the network: the SDK "initializes" by calling the
 * app's listener on the main thread, so that the app's own start-up logic runs.
 */
package com.applovin.sdk;

import android.content.Context;

/** The user's consent as the app reports it; kept in memory for this process. */
public final class AppLovinPrivacySettings {
    private static volatile boolean hasUserConsent;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

}
