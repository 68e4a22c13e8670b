/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here.
 * Called members only. Nothing is fetched over the network: the SDK "initializes" by calling the
 * app's listener on the main thread, so that the app's own start-up logic runs.
 */
package com.applovin.sdk;

import android.net.Uri;

/** The terms and privacy policy flow's settings; the stand-in keeps what the app sets. */
public final class AppLovinTermsFlowSettings {
    private boolean enabled;
    private Uri privacyPolicyUri;
    private Uri termsOfServiceUri;

    AppLovinTermsFlowSettings() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPrivacyPolicyUri(Uri uri) {
        this.privacyPolicyUri = uri;
    }

    public void setTermsOfServiceUri(Uri uri) {
        this.termsOfServiceUri = uri;
    }

}
