package billing

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.action.Subscribed
import app.action.SubscriptionFailed
import app.billing2.PurchaseRepository
import app.consent.state.ViewUtilsBase
import dispatchers.DispatcherProvider
import googlebilling.playBillingClient
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The subscriptions check of PurchaseRepository: it asks the real Play Billing client for the active
 * subscriptions, and with no store here the answer is unpaid, so the result is a failure, never Subscribed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseRepositoryTest {

    @Test
    fun subscriptionCheckReachesPlayAndStaysUnsubscribed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val io = object : DispatcherProvider {
            override val io = Dispatchers.Unconfined
        }
        val repository = PurchaseRepository(activity, ViewUtilsBase(), ViewUtilsBase(), io)
        val client = RecordingBillingClient(playBillingClient(activity, repository))
        repository.billingClient = client

        repository.queryActivePurchases()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(client.calls.contains("queryPurchasesAsync"))
        assertFalse(repository.results.value is Subscribed)
        assertTrue(repository.results.value is SubscriptionFailed)
    }
}
