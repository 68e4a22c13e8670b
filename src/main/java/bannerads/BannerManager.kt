/*
 * Holds the state of one banner slot: the container view, the current BannerAd, the ad module and
 * the load job. loadBanner finds the module's first adapter through the AdManager and maps its
 * settings into an SDK banner configuration. If that network's provider can request ads, it
 * creates a BannerAd and puts its view in the container; otherwise it launches a consent-reset
 * job. Callers set adModule and bannerContainer before calling loadBanner. destroyBanner empties
 * the slot so a later loadBanner can build a new banner.
 */
package bannerads

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import ad.AdModule
import ad.AdType
import ads.fullscreen.BaseAdManager
import kotlinx.coroutines.Job
import welvevan.AdManager
import adinit.AdNetworkInitializer
import addisplay.AdRequestListener
import adloading.AdLoadingDelegate
import analytics.AnalyticsRepository
import app.ads.BannerAd
import app.ads.BannerConsentResetJob
import app.ads.MaxAdProvider
import app.ads.banner.BannerConfiguration
import app.ads.banner.BannerSize
import concurrency.CoroutineLauncher
import dispatch.Dispatcher
import java.lang.ref.WeakReference
class BannerManager(
    context: Activity,
    val bannerAdDisplayer: AdRequestListener,
    val colorResource: Any,
    val eventRepository: AnalyticsRepository,
    val dispatcher: Dispatcher
) : AdLoadingDelegate {

    /**
     * The constructor's Activity is kept typed as Context, and the activity and lifecycleOwner
     * getters cast it back.
     */
    val context: Context = context

    var bannerView: BannerAd? = null
    var bannerContainer: LinearLayout? = null
    var adModule: AdModule? = null
    /**
     * loadBanner clears this only after it passes both of its early returns.
     */
    var pendingLoad: Boolean = false

    var loadJob: Job? = null

    /** Set once the refresh job of this manager's banners runs, so that no second one starts. */
    var isRefreshScheduled: Boolean = false

    /** The banner shown now; the same slot as [bannerView]. */
    var currentBanner: BannerAd?
        get() = bannerView
        set(value) {
            bannerView = value
        }

    /** The job that reloads the banner; the same slot as [loadJob]. */
    var refreshJob: Job?
        get() = loadJob
        set(value) {
            loadJob = value
        }

    /** The lifecycle that the banner's jobs run in. */
    fun scopeOwner(): LifecycleOwner = lifecycleOwner

    /**
     * Throws IllegalStateException if the context is not an Activity, so every caller of this
     * getter depends on the constructor argument.
     */
    val activity: Activity
        get() = context as? Activity
            ?: throw IllegalStateException("$context should be instance of activity")

    /**
     * Requires the activity to also implement LifecycleOwner, as AppCompatActivity subclasses do;
     * otherwise it throws a RuntimeException.
     */
    val lifecycleOwner: LifecycleOwner
        get() = this.activity as? LifecycleOwner
            ?: throw RuntimeException("unable to find LifecycleOwner of $context")

    fun loadBanner() {
        // With a banner already present the call does nothing, so a repeated setup does not
        // replace a loaded banner.
        if (bannerView != null) {
            return
        }
        // This runs before the ads-enabled check, so an unset adModule throws even when ads are
        // disabled.
        val activeAdModule = requireNotNull(adModule)

        val adManager =
            this.bannerAdDisplayer as AdManager
        if (!adManager.isAdsEnabled()) {
            return
        }
        pendingLoad = false

        val activity = activity

        // A null result means no adapter is configured for this module, and the method ends with
        // no banner.
        val adConfigWrapper =
            adManager.findFirstAdapter(activeAdModule)

        val bannerAd: BannerAd?

        if (adConfigWrapper != null) {
            val adEvent =
                adManager.buildAdUnitId(
                    activeAdModule,
                    AdType.BANNER
                )
            val repositoryConfig = BannerConfiguration(
                adConfigWrapper.threshold,
                adConfigWrapper.bannerSize,
                adConfigWrapper.key,
                adConfigWrapper.adNetwork,
                adEvent
            )
            val adNetworkAdapters =
                adManager.networkRegistry as AdNetworkInitializer
            // The adapter is looked up by the configured network key; if there is no entry, no
            // banner is created.
            val adManagerT2 = adNetworkAdapters.adAdapters[repositoryConfig.adNetwork] as BaseAdManager?

            if (adManagerT2 != null) {

                val screenMode = when (repositoryConfig.bannerSize) {
                    BannerSize.SIMPLE -> banner.ScreenMode.SIMPLE
                    BannerSize.SMART -> banner.ScreenMode.SMART
                }

                val bannerConfig = adsdk.banner.SdkBannerConfiguration(
                    key = repositoryConfig.key,
                    adEvent = repositoryConfig.adEvent,
                    bannerSize = screenMode,
                    threshold = repositoryConfig.threshold
                )

                val maxManager = adManagerT2 as MaxAdProvider

                // The new banner gets this manager as its loading delegate, plus the provider's
                // analytics event and logger.
                bannerAd = if (maxManager.canRequestAds()) {
                    BannerAd(
                        activity = activity,
                        bannerConfig,
                        adLoadingDelegate = this,
                        adAnalyticsEvent = maxManager.adAnalyticsEvent,
                        eventLogger = maxManager.eventLogger
                    )
                } else {
                    // The job holds only a weak reference, so it does not keep this manager or its
                    // activity alive. The branch still yields null.
                    CoroutineLauncher.launch(
                        maxManager.scope,
                        null,
                        null,
                        { BannerConsentResetJob(WeakReference(this@BannerManager)).execute() },
                        3
                    )
                    null
                }
            } else {
                bannerAd = null
            }
        } else {
            bannerAd = null
        }

        // Only a created banner is stored. Its container is emptied before the view is added, so
        // it holds exactly this one banner view; a missing container throws here.
        if (bannerAd != null) {
            bannerView = bannerAd
            val bannerContainer = requireNotNull(bannerContainer)
            bannerContainer.removeAllViews()
            bannerContainer.addView(bannerAd.bannerAdView)
        }
    }

    companion object {
        fun destroyBanner(bannerManager: BannerManager) {
            // Each step is null-checked, so a manager with no job, banner or container just skips
            // that step.
            bannerManager.loadJob?.cancel(null)
            bannerManager.bannerView?.let {
                val activity = bannerManager.activity
                it.bannerAdView.destroy()
            }
            bannerManager.bannerContainer?.removeAllViews()
            // Clearing the slot lets the next loadBanner get past its early-return guard.
            bannerManager.bannerView = null
        }
    }
}
