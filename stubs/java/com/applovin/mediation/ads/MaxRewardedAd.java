/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here.
 * Called members only; loading and showing are in FullscreenStandIn, and a shown rewarded ad
 * starts and completes its video and rewards the user.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.StandInAd;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenStandIn {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    /** One instance per ad unit id, as in the SDK. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onDisplayed(StandInAd ad) {
        if (listener instanceof MaxRewardedAdListener) {
            MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
            rewarded.onRewardedVideoStarted(ad);
            rewarded.onRewardedVideoCompleted(ad);
            rewarded.onUserRewarded(ad, StandInAd.reward());
        }
    }
}
