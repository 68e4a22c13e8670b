package billing

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.action.PurchasingProduct
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.storeListing
import googlebilling.PlayBillingLifecycle
import app.billing2.PurchaseRepository
import app.consent.state.ViewUtilsBase
import googlebilling.playBillingClient
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import googleplay.Transport
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import app.action.SubscriptionFailed
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.BillingRepository
import welvevan.subscription

/**
 * The paywall's purchase: PurchaseLauncher builds the billing flow for the chosen plan and its
 * offer, the real Play Billing client gets it and (no store here) refuses, and the user stays
 * unsubscribed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionPurchaseTest {

    @Test
    fun purchaseAttemptReachesPlayAndLeavesTheUserUnsubscribed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val billing: PlayBillingLifecycle = PurchaseRepository(activity, ViewUtilsBase(), ViewUtilsBase(),
            object : DispatcherProvider { override val io = Dispatchers.Unconfined })
        val client = RecordingBillingClient(playBillingClient(activity, billing))
        billing.billingClient = client
        // The monthly plan as the store would list it (there is no store here to list it).
        billing.productDetailsFlow.value = listOf(
            storeListing(
                """{"productId":"monthly_subscription","type":"subs","title":"Monthly (Beam)","name":"Monthly",""" +
                    """"description":"","skuDetailsToken":"details-token","subscriptionOfferDetails":[{""" +
                    """"offerIdToken":"offer-token","basePlanId":"monthly","offerTags":[],"pricingPhases":[{""" +
                    """"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"$4.99",""" +
                    """"billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}]}]}"""
            )
        )
        val launcher = PurchaseLauncher(Transport(BillingRepository(billing)))

        launcher.launchBillingFlow2(activity, PurchasingProduct("monthly_subscription", "offer-token"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("launchBillingFlow"), client.calls)
        assertEquals(
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            client.answers.single { it.first == "launchBillingFlow" }.second,
        )
        // Unpaid: Play could not open the flow, no subscription, so ads and paywall stay as they were.
        assertTrue(billing.eventFlow.value is SubscriptionFailed)
        assertNull(runBlocking { launcher.subscription.first() })
    }
}
