/*
 * Stand-in for the ironSource (LevelPlay) mediation SDK (com.ironsource.sdk:mediationsdk), which
 * Maven Central does not serve. Called members only; nothing is fetched. A banner layout is an
 * empty view; destroying it detaches it, and pause/resume are recorded.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    private boolean destroyed;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    void markDestroyed() {
        destroyed = true;
    }
}
