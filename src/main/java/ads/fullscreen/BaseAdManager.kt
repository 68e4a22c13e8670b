/*
 * Keeps interstitial and rewarded full-screen ad controllers by configuration key, loads and shows
 * them, and republishes their events on one shared flow per ad type. loadAd first asks the wrapped
 * consent helper. Without consent it only emits AdLoadFailed. With consent it reuses or creates a
 * controller, attaches one forwarding coroutine per controller and starts the load. showAd looks
 * in the same maps and emits AdFailedToShow when no controller is stored. loadFullScreenAd and
 * showFullScreenAd also remember the activity weakly, so loadAd(configuration) can preload later.
 */
package ads.fullscreen

import android.app.Activity
import ad.AdNetwork
import ads.consent.ConsentHelper
import adprovider.DefaultAdManager
import adprovider.FullScreenAdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import adstate.AdapterStatus
import adstate.AdapterStatusEvent
import adstate.AdType
import ads.FullScreenAdConfiguration
import ads.FullScreenAdEvent
import ads.AdLoadFailed
import ads.AdFailedToShow
import format.AdFormat
import java.lang.ref.WeakReference

abstract class BaseAdManager(
    val adNetwork: AdNetwork,
    val adsConsentManager: ConsentHelper,
) : ConsentHelper {
    var retryAttempt: Int = 0
    /**
     * Scope for the event collectors, running on the IO dispatcher, so forwarding happens off the
     * main thread.
     */
    val scope = CoroutineScope(Job() + Dispatchers.IO)
    val interstitialAds = LinkedHashMap<String, FullscreenAdController>()
    val rewardedAds = LinkedHashMap<String, FullscreenAdController>()
    /**
     * One forwarding job per controller, not per key, so keys that share a controller do not
     * forward the same event twice.
     */
    private val eventCollectors = HashMap<FullscreenAdController, Job>()
    /**
     * Replay is zero and the one extra slot drops the oldest entry, so tryEmit never suspends or
     * fails. Events sent with no collector are lost, and a slow collector sees only the newest
     * pending one.
     */
    val interstitialEvents =
        MutableSharedFlow<FullScreenAdEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val rewardedEvents =
        MutableSharedFlow<FullScreenAdEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    /**
     * Starts at NONE with the reason "object initialization"; setting status below does not emit
     * here.
     */
    val _adState =
        MutableStateFlow(
            AdapterStatusEvent(
                AdapterStatus.NONE,
                "object initialization",
                true,
            ),
        )
    var adapterStatus = AdapterStatus.NONE

    /** This adapter's start status; the same slot as [adapterStatus]. */
    var status: AdapterStatus
        get() = adapterStatus
        set(value) {
            adapterStatus = value
        }

    /** The status reports of this adapter's start, newest first seen by a new collector. */
    val statusFlow: MutableStateFlow<AdapterStatusEvent> get() = _adState

    final override fun showConsentForm(activity: Activity) =
        adsConsentManager.showConsentForm(activity)

    final override fun loadConsentForm(activity: Activity) =
        adsConsentManager.loadConsentForm(activity)

    final override fun isPrivacyOptionsRequired(): Boolean =
        adsConsentManager.isPrivacyOptionsRequired()

    final override fun canRequestAds(): Boolean =
        adsConsentManager.canRequestAds()

    final override fun getConsentInfo() =
        adsConsentManager.getConsentInfo()

    /**
     * Drops only the key mapping. The controller stays in the manager's field, so a later loadAd
     * for this key reuses it, and until then showAd for the key emits AdFailedToShow.
     */
    fun removeAd(
        configuration: FullScreenAdConfiguration,
    ) {
        when (configuration.fullScreenAd) {
            AdType.INTERSTITIAL -> interstitialAds.remove(configuration.key)
            AdType.REWARDED -> rewardedAds.remove(configuration.key)
        }
    }

    fun loadAd(
        activity: Activity,
        configuration: FullScreenAdConfiguration,
    ) {
        if (canRequestAds()) {
            val ad =
                when (configuration.fullScreenAd) {
                    AdType.INTERSTITIAL -> {
                        // A controller is made only for a new key. The manager's interstitialAd is
                        // reused if it is set; otherwise a FullScreenAdLoader with last argument 0
                        // is built and stored there, so every later new key shares it.
                        interstitialAds.getOrPut(configuration.key) {
                            // the concrete manager creates its controllers lazily
                            val manager = this as DefaultAdManager
                            manager.interstitialAd
                                ?: FullScreenAdLoader(manager.adAnalyticsEvent, manager.eventLogger, 0)
                                    .also { manager.interstitialAd = it }
                        } to interstitialEvents
                    }

                    AdType.REWARDED -> {
                        // Same scheme for rewarded keys, through the manager's
                        // backupInterstitialAd field and a loader built with last argument 1.
                        rewardedAds.getOrPut(configuration.key) {
                            val manager = this as DefaultAdManager
                            manager.backupInterstitialAd
                                ?: FullScreenAdLoader(manager.adAnalyticsEvent, manager.eventLogger, 1)
                                    .also { manager.backupInterstitialAd = it }
                        } to rewardedEvents
                    }
                }
            // Each controller gets one collector in scope. It forwards each controller state into
            // the event flow for that ad type.
            if (eventCollectors[ad.first]?.isActive != true) {
                // A missing or finished job is replaced, so a controller whose collector has ended
                // gets a new one on its next load.
                eventCollectors[ad.first] =
                    ad.first.events.receiveAsFlow().onEach { ad.second.tryEmit(it) }.launchIn(scope)
            }
            ad.first.load(activity, configuration)
        } else {
            // Without consent no controller is created or stored; the failure goes out only on the
            // flow for that type, with adNetwork in the message.
            val ad = AdLoadFailed("ad can't load without consent: $adNetwork")
            when (configuration.fullScreenAd) {
                AdType.INTERSTITIAL -> interstitialEvents.tryEmit(ad)
                AdType.REWARDED -> rewardedEvents.tryEmit(ad)
            }
        }
    }

    fun getFullScreenAdChannel(fullScreenAd: AdType): SharedFlow<FullScreenAdEvent> {
        return when (fullScreenAd) {
            AdType.INTERSTITIAL -> interstitialEvents.asSharedFlow()
            AdType.REWARDED -> rewardedEvents.asSharedFlow()
        }
    }

    fun showAd(
        activity: Activity,
        configuration: FullScreenAdConfiguration,
    ) {
        when (configuration.fullScreenAd) {
            AdType.INTERSTITIAL -> {
                // A key that was never loaded, or was removed, yields AdFailedToShow on the
                // interstitial flow instead of a show.
                interstitialAds[configuration.key]?.show(activity)
                    ?: interstitialEvents.tryEmit(AdFailedToShow("No ad for given configuration: $configuration"))
            }

            AdType.REWARDED -> {
                rewardedAds[configuration.key]?.show(activity)
                    ?: rewardedEvents.tryEmit(AdFailedToShow("No ad for given configuration: $configuration"))
            }
        }
    }

    /** The activity of the last load or show through AdManager, for a preload that names none. */
    private var lastActivity: WeakReference<Activity>? = null

    /** Preloads with the activity of the last load or show; nothing happens before there was one. */
    fun loadAd(configuration: FullScreenAdConfiguration) {
        // The weak reference lets the activity be collected. If it was collected, or none was ever
        // recorded, the preload is skipped. Example: loadFullScreenAd(A, c1) followed by
        // loadAd(c2) loads c2 with A.
        lastActivity?.get()?.let { loadAd(it, configuration) }
    }

    fun loadFullScreenAd(activity: Activity, configuration: FullScreenAdConfiguration) {
        // Only these two entry points record the activity; calling loadAd(activity, configuration)
        // directly leaves lastActivity unchanged.
        lastActivity = WeakReference(activity)
        loadAd(activity, configuration)
    }

    fun showFullScreenAd(activity: Activity, configuration: FullScreenAdConfiguration) {
        lastActivity = WeakReference(activity)
        showAd(activity, configuration)
    }

    /** The events of one format, as [getFullScreenAdChannel] gives them. */
    fun adEvents(format: AdFormat): SharedFlow<FullScreenAdEvent> = getFullScreenAdChannel(
        if (format == AdFormat.INTERSTITIAL) AdType.INTERSTITIAL else AdType.REWARDED
    )
}
