package dashboard

import ad.AdModule
import ad.AdType
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.consent.ConsentSuccess
import app.di.AppComponent
import backend.BackendServer
import belnoza.DataResource
import com.brabedor.datatransferapp.filesharing.App
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import limitation.AdLimitationCheckerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welvevan.AdManager

/**
 * Ads job, the configuration: the splash's dashboard flow (as the DI builds it) fetches the remote
 * configuration from the backend and hands its ads per module and its limits to AdManager.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardConfigurationTest {

    @Test
    fun fetchedConfigurationReachesAdManager() {
        val backend = BackendServer.start()
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val adManager = component.adRepositoryProvider.get() as AdManager
        assertFalse(adManager.isAdAvailable(AdModule.CLONE, AdType.BANNER))

        val provider = AppComponent.provideDashboardFlowProvider(component)
        // The billing client answers on the main thread (unpaid, no store here): the flow is
        // collected in the background while the main looper runs.
        val states = CopyOnWriteArrayList<Any?>()
        val collector = CoroutineScope(Dispatchers.IO).launch { provider.buildDashboardFlow().collect { states += it } }
        val until = System.currentTimeMillis() + 20_000
        while (states.none { (it as DataResource<*>).data is ConsentSuccess } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        val state = states.last() as DataResource<*>

        assertEquals(BackendServer.APP_PACKAGE, backend.configurationRequests.last()["app_package"])
        // The clone module's banner (no threshold) is served; its interstitial waits for two actions.
        assertTrue(adManager.isAdAvailable(AdModule.CLONE, AdType.BANNER))
        assertFalse(adManager.isAdAvailable(AdModule.CLONE, AdType.INTERSTITIAL))
        adManager.countInterstitialEvent(AdModule.CLONE)
        adManager.countInterstitialEvent(AdModule.CLONE)
        assertTrue(adManager.isAdAvailable(AdModule.CLONE, AdType.INTERSTITIAL))
        // The configuration's limits: three ads at most.
        assertEquals(3, (adManager.adLimitationChecker as AdLimitationCheckerImpl).limits?.maxCount)
        assertTrue(state.data is ConsentSuccess)
    }
}
