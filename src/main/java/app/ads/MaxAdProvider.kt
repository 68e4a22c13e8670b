package app.ads

import ad.AdNetwork
import ads.fullscreen.BaseAdManager
import android.content.Context
import app.core.MultiTypeWrapper
import app.core.model.AppConfig
import app.events.EventLogger
import app.state.StateFlowFactory
import kotlinx.coroutines.CoroutineScope
import app.share.ui.y0_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MAX full-screen ad manager; the consent manager goes straight to BaseAdManager with
 * AdNetwork.MAX.
 */
internal class MaxAdProvider(
    adsConsentManager: ConsentManager,
    private val context: Context,
    val adAnalyticsEvent: MultiTypeWrapper,
    val eventLogger: EventLogger,
    private val applicationConfiguration: AppConfig
) : BaseAdManager(
    adNetwork = AdNetwork.MAX,
    adsConsentManager
) {
    var interstitialAd: MaxFullscreenAd? = null
    /**
     * Second interstitial slot, held apart from interstitialAd.
     */
    var backupInterstitialAd: MaxFullscreenAd? = null

    private val scope2 = CoroutineScope(y0_2.IO.plus(StateFlowFactory.createContext()))

    /**
     * Atomic so the flag can be read and set from several threads without a lock.
     */
    private val initialized = AtomicBoolean(false)
}
