/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here.
 * Called members only. Nothing is fetched over the network: an ad "loads" and "shows" by calling
 * the listener the app set, on the main thread, so that the app's own ad rules run.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.StandInAd;
import java.util.HashMap;
import java.util.Map;

/** A banner view; it stays empty and reports a load at once. */
public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getAdFormat() {
        return adFormat;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void loadAd() {
        main.post(() -> {
            StandInAd ad = new StandInAd(adUnitId, adFormat);
            if (listener != null) listener.onAdLoaded(ad);
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public boolean isAutoRefreshing() {
        return autoRefresh;
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
