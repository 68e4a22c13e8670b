/*
 * Stand-in for the Tapdaq ad SDK, which is not served here. Called members only. There is no ad
 * network: no rewarded video is ever ready, and asking to show one tells the listener that it
 * failed to load, so the app's own "not ready" and failure paths run.
 */
package com.tapdaq.sdk.common;

/** Why an ad failed. */
public class TMAdError {
    private final String errorMessage;

    public TMAdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
