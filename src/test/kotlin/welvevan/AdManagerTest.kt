package welvevan

import ad.AdInfo
import ad.AdLimitation
import ad.AdModule
import ad.AdNetwork
import ad.AdType
import ad.AdUnit
import adnetwork.AdNetworkManager
import adstate.LoadState
import analytics.AnalyticsRepository
import android.app.Activity
import analytics.AnalyticsProvider
import app.ads.ConsentManager
import app.ads.MaxAdProvider
import app.core.MultiTypeWrapper
import app.core.model.AppConfig
import app.di.AppComponent
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.App
import android.os.Looper
import app.ads.AdConfigurationMapper
import app.analytics.CrashReporter
import app.consent.state.ViewUtilsBase
import belnoza.Event2
import billing.PurchaseLauncher
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import common.EventLogger
import app.billing2.PurchaseRepository
import googleplay.Transport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import limitation.AdLimitationCheckerImpl
import limitation.CacheWrapper
import listener.FullScreenAdRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.BillingRepository

/**
 * Ads per module through AdManager, the app's MAX adapter (as its DI builds it) and the MAX
 * stand-in: thresholds, the configuration's count and interval limits, and an active subscription
 * turning ads off.
 */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    @Test
    fun adsFollowModuleThresholdsLimitsAndSubscription() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val checker = AdLimitationCheckerImpl()
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        // The MAX adapter as the DI builds it (ServiceFactory case 18), with the app's Firebase
        // logger for its events, as the revenue listener casts it.
        val analytics = AnalyticsProvider.provideEventLogger()
        val max = MaxAdProvider(
            component.maxSdkInitializerProvider.get() as ConsentManager,
            activity.applicationContext,
            MultiTypeWrapper(analytics as tracking.EventLogger),
            analytics,
            component.applicationConfigurationProvider.get() as AppConfig,
        )
        val network = AdNetworkManager(mapOf(AdNetwork.MAX to max), component.appLoggerProvider.get() as logging.AppLogger)
        // The user consents on the adapter's form; without it nothing loads.
        network.adapters.getValue(AdNetwork.MAX).showConsentForm(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val tracked = mutableListOf<Event2>()
        val configuration = MutableStateFlow(
            mapOf(
                AdModule.DEFAULT to listOf(
                    AdInfo("banner_default", AdNetwork.MAX, 0, AdUnit.TIME, AdType.BANNER, AdModule.DEFAULT),
                    AdInfo("inter_default", AdNetwork.MAX, 0, AdUnit.TIME, AdType.INTERSTITIAL, AdModule.DEFAULT),
                ),
                AdModule.CLONE to listOf(
                    AdInfo("inter_clone", AdNetwork.MAX, 2, AdUnit.CLICK, AdType.INTERSTITIAL, AdModule.CLONE),
                ),
            )
        )
        val repository = object : AnalyticsRepository {
            override val adConfigurations = configuration
            override fun track(event: Event2) {
                tracked += event
            }
        }
        val billing = PurchaseRepository(activity, ViewUtilsBase(), ViewUtilsBase(),
            object : dispatchers.DispatcherProvider { override val io = kotlinx.coroutines.Dispatchers.Unconfined })
        val launcher = PurchaseLauncher(Transport(BillingRepository(billing)))
        val adManager = AdManager(
            EventLogger(Dispatchers.Unconfined, Dispatchers.Unconfined),
            network,
            AdConfigurationMapper(),
            CacheWrapper(),
            checker,
            ViewUtilsBase(),
            CrashReporter,
            launcher,
            repository,
        )
        checker.setLimitation(AdLimitation(2, false, 0L))

        // The banner of CLONE falls back to DEFAULT's; CLONE's interstitial waits for two actions.
        assertTrue(adManager.isAdAvailable(AdModule.CLONE, AdType.BANNER))
        assertFalse(adManager.isAdAvailable(AdModule.CLONE, AdType.INTERSTITIAL))
        adManager.countInterstitialEvent(AdModule.CLONE)
        assertFalse(adManager.isAdAvailable(AdModule.CLONE, AdType.INTERSTITIAL))
        adManager.countInterstitialEvent(AdModule.CLONE)
        assertTrue(adManager.isAdAvailable(AdModule.CLONE, AdType.INTERSTITIAL))
        // No rewarded ad anywhere in the configuration.
        assertFalse(adManager.isAdAvailable(AdModule.CLONE, AdType.REWARDED))

        // The adapter's controllers report on a background thread, the MAX stand-in on the main one.
        val events = java.util.concurrent.CopyOnWriteArrayList<Pair<Any, AdModule>>()
        val states = java.util.concurrent.CopyOnWriteArrayList<LoadState>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            launch { adManager.getInterstitialEvents().collect { events += it } }
            launch { adManager.adEvents().collect { states += it } }
        }
        // The manager counts a display in its own collector, so a count is awaited like a state.
        fun awaitState(state: LoadState, count: Int, shown: Int = 0) {
            val until = System.currentTimeMillis() + 20_000 // as testing.waitFor: a loaded machine runs the networks late
            while ((states.count { it == state } < count || checker.shownCount < shown) && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        adManager.loadFullScreenAd(activity, AdModule.CLONE, FullScreenAdRequest.INTERSTITIAL_AD)
        awaitState(LoadState.LOADED, 1)
        adManager.showFullScreenAd(activity, AdModule.CLONE, FullScreenAdRequest.INTERSTITIAL_AD)
        awaitState(LoadState.CLOSED, 1, shown = 1)
        // The manager's event flow buffers one event (oldest dropped): a LOADING that LOADED follows
        // at once from the network's thread may not reach a collector.
        assertEquals(listOf(LoadState.LOADED, LoadState.DISPLAYED, LoadState.CLOSED), states.filter { it != LoadState.LOADING })
        assertEquals(AdModule.CLONE, events.last().second)
        assertEquals(1, checker.shownCount)
        // The show starts CLONE's count again: the next interstitial waits for two more actions.
        assertFalse(adManager.isAdAvailable(AdModule.CLONE, AdType.INTERSTITIAL))

        // Count limit 2, no interval (the check is inclusive, so the next ad waits at least 1 ms of
        // Robolectric's clock, which the app's System.currentTimeMillis() reads).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2))
        assertTrue(adManager.isAdsEnabled())
        adManager.loadFullScreenAd(activity, AdModule.DEFAULT, FullScreenAdRequest.INTERSTITIAL_AD)
        awaitState(LoadState.LOADED, 2)
        adManager.showFullScreenAd(activity, AdModule.DEFAULT, FullScreenAdRequest.INTERSTITIAL_AD)
        awaitState(LoadState.CLOSED, 2, shown = 2)
        assertEquals(2, checker.shownCount)
        assertFalse(adManager.isAdsEnabled())
        assertFalse(adManager.isAdAvailable(AdModule.DEFAULT, AdType.BANNER))
        events.clear()
        adManager.loadFullScreenAd(activity, AdModule.DEFAULT, FullScreenAdRequest.INTERSTITIAL_AD)
        assertTrue(events.single().first is config.ConfigurationError)

        // A higher count but a one-minute interval: the ad just shown blocks the next.
        checker.setLimitation(AdLimitation(10, false, 60_000L))
        assertFalse(adManager.isAdsEnabled())
        checker.setLimitation(AdLimitation(10, false, 0L))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2))
        assertTrue(adManager.isAdsEnabled())

        // Play reports an active monthly subscription: every ad is off.
        billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(
                Purchase(
                    """{"orderId":"GPA.1","packageName":"${activity.packageName}","productId":"monthly_subscription",""" +
                        """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token","autoRenewing":true,"acknowledged":true}""",
                    "signature",
                )
            ),
        )
        assertFalse(adManager.isAdsEnabled())
        assertFalse(adManager.isAdAvailable(AdModule.DEFAULT, AdType.BANNER))
        assertFalse(adManager.isAdAvailable(AdModule.CLONE, AdType.INTERSTITIAL))
        collector.cancel()
    }
}
