/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here.
 * Called members only. Nothing is fetched over the network: the SDK "initializes" by calling the
 * app's listener on the main thread, so that the app's own start-up logic runs.
 */
package com.applovin.sdk;

/** The configuration that initializeSdk hands to the app's listener. */
public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
