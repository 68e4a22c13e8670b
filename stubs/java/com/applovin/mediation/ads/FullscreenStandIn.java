/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: what the
 * interstitial and rewarded stand-ins share. Nothing is fetched over the network: an ad "loads" and
 * "shows" by calling the listener the app set, on the main thread, so that the app's own ad rules run.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInAd;

public abstract class FullscreenStandIn {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Handler main = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private StandInAd loaded;

    FullscreenStandIn(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /** Loads at once: the listener hears onAdLoaded on the main thread. */
    public void loadAd() {
        main.post(() -> {
            loaded = new StandInAd(adUnitId, format);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        showAd(null);
    }

    /** Shows the loaded ad (displayed, what the format adds, revenue, hidden), or reports a display failure when none is loaded. */
    public void showAd(String placement) {
        main.post(() -> {
            StandInAd ad = loaded;
            if (ad == null) {
                if (listener != null) {
                    listener.onAdDisplayFailed(new StandInAd(adUnitId, format), StandInAd.error(-24, "Ad not ready"));
                }
                return;
            }
            loaded = null;
            if (listener != null) listener.onAdDisplayed(ad);
            onDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    /** What a format does between display and revenue (the rewarded video's reward). */
    void onDisplayed(StandInAd ad) {
    }

    public void destroy() {
        loaded = null;
        listener = null;
        revenueListener = null;
    }
}
