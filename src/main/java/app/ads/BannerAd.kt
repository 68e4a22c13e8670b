/*
 * Creates a MAX banner view and starts loading it as soon as it is constructed. The request is
 * reported to analytics before the view exists. An AdViewListener of kind 0 receives the view's
 * callbacks, and this class itself is the revenue listener, forwarding to AdRevenueListener. The
 * configured threshold decides who refreshes the banner: either the SDK does, or the BannerManager
 * schedules its own refresh after the first load.
 */
package app.ads

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.core.MultiTypeWrapper
import app.events.EventLogger
import ads.fullscreen.BannerAdBase
import adloading.AdLoadingDelegate
import banner.BannerConfiguration
import banner.BannerSize
import com.ads.max.MyObserver
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import android.widget.FrameLayout

class BannerAd(
    val activity: Activity,
    bannerConfiguration: BannerConfiguration,
    adLoadingDelegate: AdLoadingDelegate,
    adAnalyticsEvent: MultiTypeWrapper,
    eventLogger: EventLogger
) : BannerAdBase(
    bannerConfiguration = bannerConfiguration,
    adLoadingDelegate = adLoadingDelegate,
    adAnalyticsEvent = adAnalyticsEvent
), MaxAdRevenueListener {

    private val revenueListener = AdRevenueListener(eventLogger)

    lateinit var bannerAdView: MaxAdView

    private lateinit var lifecycleObserver: MyObserver

    init {
        adAnalyticsEvent.reportRequest(bannerConfiguration)
        bannerAdView = MaxAdView(bannerConfiguration.key, activity)
        bannerAdView.setListener(AdViewListener(this, 0))
        var dpi: Int
        // SMART uses a fixed height in dp, and SIMPLE uses the SDK's adaptive banner height for
        // this activity; either value is converted to pixels below.
        when (bannerConfiguration.bannerSize) {
            BannerSize.SMART -> {
                dpi = 90
            }
            BannerSize.SIMPLE -> {
                dpi = MaxAdFormat.BANNER.getAdaptiveSize(activity).height
            }
        }
        val heightPx = AppLovinSdkUtils.dpToPx(activity.applicationContext, dpi)
        bannerAdView.setLayoutParams(FrameLayout.LayoutParams(-1, heightPx))
        bannerAdView.setGravity(17)
        bannerAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        bannerAdView.adFormat.getAdaptiveSize(400, activity.applicationContext).height
        bannerAdView.setBackgroundColor(-1)
        
        val threshold = bannerConfiguration.threshold
        if (threshold <= 0) {
            bannerAdView.startAutoRefresh()
        } else {
            bannerAdView.stopAutoRefresh()
        }
        bannerAdView.setRevenueListener(this)
        bannerAdView.loadAd()

        // Only auto-refreshing banners get a lifecycle observer, so lifecycleObserver stays
        // uninitialised when the threshold is positive. The activity must be an AppCompatActivity
        // for the cast to succeed.
        if (threshold <= 0) {
            lifecycleObserver = MyObserver(bannerAdView)
            (activity as AppCompatActivity).lifecycle.addObserver(lifecycleObserver)
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        revenueListener.onAdRevenuePaid(ad)
    }
}
