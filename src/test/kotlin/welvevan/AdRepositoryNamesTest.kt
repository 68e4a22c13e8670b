package welvevan

import ad.AdInfo
import ad.AdLimitation
import ad.AdModule
import ad.AdNetwork
import ad.AdType
import ad.AdUnit
import adapter.MaxNetworkAdapter
import adnetwork.AdNetworkManager
import analytics.AnalyticsRepository
import android.app.Activity
import android.app.Application
import app.ads.AdConfigurationMapper
import app.analytics.CrashReporter
import app.consent.state.ViewUtilsBase
import belnoza.Event2
import billing.PurchaseLauncher
import common.EventLogger
import googlebilling.PlayBillingLifecycle
import googleplay.Transport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import limitation.AdLimitationCheckerImpl
import limitation.CacheWrapper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.BillingRepository

/**
 * The one AdManager that the DI hands out, as the view models of the contacts cleaner
 * (adrepository.AdRepository), the splash (ads.AdRepository) and the bookmarks
 * (repository.AdRepository) see it: the same CLICK rule of the CONTACTS module answers them all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdRepositoryNamesTest {

    @Test
    fun oneAdManagerAnswersUnderEachAdRepositoryName() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val checker = AdLimitationCheckerImpl()
        val configuration = MutableStateFlow(
            mapOf(
                AdModule.CONTACTS to listOf(
                    AdInfo("inter_contacts", AdNetwork.MAX, 2, AdUnit.CLICK, AdType.INTERSTITIAL, AdModule.CONTACTS),
                ),
            )
        )
        val analytics = object : AnalyticsRepository {
            override val adConfigurations = configuration
            override fun track(event: Event2) {}
        }
        val adManager = AdManager(
            EventLogger(Dispatchers.Unconfined, Dispatchers.Unconfined),
            AdNetworkManager(mapOf(AdNetwork.MAX to MaxNetworkAdapter(checker))),
            AdConfigurationMapper(),
            CacheWrapper(),
            checker,
            ViewUtilsBase(),
            CrashReporter,
            PurchaseLauncher(Transport(BillingRepository(PlayBillingLifecycle(activity)))),
            analytics,
        )
        checker.setLimitation(AdLimitation(5, false, 0L))
        val contacts: adrepository.AdRepository = adManager
        val splash: ads.AdRepository = adManager
        val bookmarks: repository.AdRepository = adManager

        assertFalse(contacts.shouldShow(ads.AdPlacement.CONTACTS, AdType.INTERSTITIAL))
        contacts.registerInterstitialAttempt(AdModule.CONTACTS)
        assertFalse(splash.isAdReady(AdModule.CONTACTS, AdType.INTERSTITIAL))
        // Leaving the module counts the second attempt, which reaches the threshold of 2.
        bookmarks.notifyAdRequested(AdModule.CONTACTS, AdType.INTERSTITIAL)
        assertTrue(contacts.isAdEnabled(AdModule.CONTACTS, AdType.INTERSTITIAL))
        assertTrue(splash.isAdReady(AdModule.CONTACTS, AdType.INTERSTITIAL))
        assertTrue(bookmarks.isAdAvailable(AdModule.CONTACTS, AdType.INTERSTITIAL))
    }
}
