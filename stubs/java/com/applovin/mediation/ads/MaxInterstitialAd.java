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
import com.applovin.mediation.StandInAd;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private StandInAd loaded;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /** Loads at once: the listener hears onAdLoaded on the main thread. */
    public void loadAd() {
        main.post(() -> {
            loaded = new StandInAd(adUnitId, MaxAdFormat.INTERSTITIAL);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        showAd(null);
    }

    /** Shows the loaded ad (displayed, revenue, hidden), or reports a display failure when none is loaded. */
    public void showAd(String placement) {
        main.post(() -> {
            StandInAd ad = loaded;
            if (ad == null) {
                if (listener != null) {
                    listener.onAdDisplayFailed(new StandInAd(adUnitId, MaxAdFormat.INTERSTITIAL),
                            StandInAd.error(-24, "Ad not ready"));
                }
                return;
            }
            loaded = null;
            if (listener != null) listener.onAdDisplayed(ad);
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
