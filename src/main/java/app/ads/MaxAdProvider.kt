package app.ads

import ad.AdNetwork
import ads.fullscreen.BaseAdManager
import android.content.Context
import app.core.MultiTypeWrapper
import app.core.model.AppConfig
import app.events.EventLogger
import app.state.StateFlowFactory
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean
import adstate.AdapterStatus
import adstate.AdapterStatusEvent
import com.applovin.sdk.AppLovinSdkConfiguration
import kotlinx.coroutines.Dispatchers

/**
 * MAX full-screen ad manager; the consent manager goes straight to BaseAdManager with
 * AdNetwork.MAX.
 */
internal class MaxAdProvider(
    adsConsentManager: ConsentManager,
    val context: Context,
    val adAnalyticsEvent: MultiTypeWrapper,
    val eventLogger: EventLogger,
    val applicationConfiguration: AppConfig
) : BaseAdManager(
    adNetwork = AdNetwork.MAX,
    adsConsentManager
) {
    var interstitialAd: MaxFullscreenAd? = null
    /**
     * Second interstitial slot, held apart from interstitialAd.
     */
    var backupInterstitialAd: MaxFullscreenAd? = null

    private val scope2 = CoroutineScope(Dispatchers.IO.plus(StateFlowFactory.createContext()))

    /**
     * Atomic so the flag can be read and set from several threads without a lock.
     */
    private val initialized = AtomicBoolean(false)

    /** Set once the MAX SDK's start was asked for, so that a later start asks no second time. */
    val isInitialized: AtomicBoolean get() = initialized

    /** How many times the app has tried to start the MAX SDK. */
    var initAttempts: Int = 0

    /** The SDK may not start before the user has answered the consent form. */
    fun requiresConsent(): Boolean = !canRequestAds()

    /** The MAX SDK has started: this adapter reports success, with no further attempt needed. */
    fun onSdkInitialized(sdkConfiguration: AppLovinSdkConfiguration) {
        status = AdapterStatus.SUCCESS
        statusFlow.value = AdapterStatusEvent(AdapterStatus.SUCCESS, "Max initialized: $sdkConfiguration", false)
    }
}
