/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here.
 * Called members only. Nothing is fetched over the network: an ad "loads" and "shows" by calling
 * the listener the app set, on the main thread, so that the app's own ad rules run.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.StandInAd;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private StandInAd loaded;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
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

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            loaded = new StandInAd(adUnitId, MaxAdFormat.REWARDED);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        showAd(null);
    }

    /** Displayed, video started and completed, rewarded, revenue, hidden; a failure when none is loaded. */
    public void showAd(String placement) {
        main.post(() -> {
            StandInAd ad = loaded;
            if (ad == null) {
                if (listener != null) {
                    listener.onAdDisplayFailed(new StandInAd(adUnitId, MaxAdFormat.REWARDED),
                            StandInAd.error(-24, "Ad not ready"));
                }
                return;
            }
            loaded = null;
            if (listener != null) listener.onAdDisplayed(ad);
            if (listener instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
                rewarded.onRewardedVideoStarted(ad);
                rewarded.onRewardedVideoCompleted(ad);
                rewarded.onUserRewarded(ad, StandInAd.reward());
            }
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        loaded = null;
        listener = null;
        revenueListener = null;
    }
}
