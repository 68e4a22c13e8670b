/*
 * Stand-in for the ironSource (LevelPlay) mediation SDK (com.ironsource.sdk:mediationsdk), which
 * Maven Central does not serve. Called members only; nothing is fetched. A banner layout is an
 * empty view; destroying it detaches it, and pause/resume are recorded.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.view.ViewGroup;

public final class IronSource {
    private static Activity resumedActivity;

    private IronSource() {
    }

    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL,
        OFFERWALL,
        BANNER,
        NATIVE_AD
    }

    /** Detaches the banner from its parent; a null or already destroyed banner is ignored. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner == null || banner.isDestroyed()) return;
        banner.markDestroyed();
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) resumedActivity = null;
    }

    /** The activity the SDK was last resumed with and not paused since, if any. */
    public static Activity getResumedActivity() {
        return resumedActivity;
    }
}
