/*
 * Routes MAX ad-view callbacks to one of two ad kinds, chosen by the kind argument. Kind 0 treats
 * the listener as a BannerAd driven by a BannerManager, and any other value treats it as a
 * MaxFullscreenAd. Banner callbacks update the manager's current banner and its refresh
 * scheduling, and report fill, show, failure and click. Fullscreen callbacks send StrategyHolder
 * events on the ad's events channel and report show, click and show errors. The listener passed in
 * must match the kind, or the casts throw.
 */
package app.ads

import ads.StrategyHolder
import app.launcher.CoroutineLauncher
import bannerads.BannerLoadedJob
import bannerads.BannerManager
import bannerads.BannerRefreshJob
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class AdViewListener(
    private val listener: MaxAdRevenueListener,
    private val kind: Int
) : MaxAdViewAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        when (kind) {
            0 -> {
                val banner = listener as BannerAd
                val manager = banner.loadingDelegate as BannerManager

                // Schedule the manual refresh once, for banners with a positive threshold
                if (!manager.isRefreshScheduled) {
                    val currentBanner = manager.currentBanner
                    // A threshold of zero or less means BannerAd already started the SDK's own
                    // auto-refresh, so no manual refresh job is launched.
                    if (currentBanner != null && currentBanner.configuration.threshold > 0L) {
                        // The flag is set before launching, so a later load on the same manager
                        // does not start a second refresh job.
                        manager.isRefreshScheduled = true
                        manager.refreshJob = CoroutineLauncher.launch(
                            CoroutineLauncher.scopeOf(manager.scopeOwner()),
                            manager.dispatcher.io
                        ) { BannerRefreshJob(currentBanner, manager)() }
                    }
                }
                CoroutineLauncher.launchInBackground { BannerLoadedJob(manager)() }
                banner.analyticsEvent.reportFill(banner.configuration)
            }
            else -> { }
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        when (kind) {
            0 -> {
                val banner = listener as BannerAd
                // A show is reported only while the activity is resumed; a display callback that
                // arrives while it is paused or stopped goes unreported.
                if ((banner.activity as AppCompatActivity).lifecycle.currentState == Lifecycle.State.RESUMED) {
                    banner.loadingDelegate as BannerManager
                    banner.analyticsEvent.reportShow(banner.configuration)
                }
            }
            else -> {
                val ads = listener as MaxFullscreenAd
                ads.events.send(StrategyHolder.fifth)
                ads.analytics.reportShow(ads.adConfig)
            }
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        when (kind) {
            0 -> { }
            else -> {
                val ads = listener as MaxFullscreenAd
                // The ad's state is cleared before the hide event reaches subscribers.
                ads.setState(null, false)
                ads.events.send(StrategyHolder.second)
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Only banners react to load failures: the manager drops its current banner and the
        // failure is reported, while fullscreen load failures are ignored here.
        when (kind) {
            0 -> {
                val banner = listener as BannerAd
                (banner.loadingDelegate as BannerManager).currentBanner = null
                banner.analyticsEvent.reportFail(banner.configuration)
            }
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        when (kind) {
            0 -> { }
            else -> {
                val ad = listener as MaxFullscreenAd
                ad.onShowError(error.toString())
            }
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        when (kind) {
            0 -> {
                val ad = listener as BannerAd
                ad.analyticsEvent.reportClick(ad.configuration)
            }
            else -> {
                val ads = listener as MaxFullscreenAd
                ads.events.send(StrategyHolder.first)
                ads.analytics.reportClick(ads.adConfig)
            }
        }
    }

    /**
     * Collapse and expand events are ignored for both kinds.
     */
    override fun onAdCollapsed(ad: MaxAd) {}
    override fun onAdExpanded(ad: MaxAd) {}
}
