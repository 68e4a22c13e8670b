package app.restore

import android.view.View
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.g9_2
import com.inmobi.media.r4_2
import com.inmobi.media.s7_2

/**
 * ClickDispatcher's kinds 2, 6, 7 and its last branch (moved unchanged, so that the rest builds):
 * AppLovin's and InMobi's native ad views. They name classes of the ad SDKs that are missing and
 * nothing in the app builds these kinds; they are kept out (not-in-build.txt, README).
 */
internal fun ClickDispatcher.onClickPending(target: Any?, kind: Int, v: View?) {
        when (kind) {
            2 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            6 -> g9_2.a(target as g9_2, v)
            7 -> r4_2.a(target as r4_2, v)
            else -> s7_2.a(target as s7_2, v)
        }
}
