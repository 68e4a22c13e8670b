/*
 * Stand-in for the Tapdaq ad SDK, which is not served here. Called members only. There is no ad
 * network: no rewarded video is ever ready, and asking to show one tells the listener that it
 * failed to load, so the app's own "not ready" and failure paths run.
 */
package com.tapdaq.sdk;

import android.app.Activity;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

public final class Tapdaq {
    private static final Tapdaq INSTANCE = new Tapdaq();

    public static Tapdaq getInstance() {
        return INSTANCE;
    }

    public boolean isRewardedVideoReady(Activity activity, String placement) {
        return false;
    }

    public void showRewardedVideo(Activity activity, String placement, TMAdListener listener) {
        activity.runOnUiThread(() -> listener.didFailToLoad(new TMAdError("No ad network for " + placement)));
    }
}
