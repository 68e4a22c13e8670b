package com.zalrozo.beam.subscription.ui.screen.main

import ads.mediation.ContextHolder
import analytics.EventLogger
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.action.SubscriptionFailed
import app.billing.mapping.SubscriptionCacheProductMapper
import app.billing.mapping.SubscriptionProductsMapper
import app.billing.mapping.SubscriptionStateMapper
import app.billing2.PurchaseRepository
import app.consent.state.ViewUtilsBase
import app.core.MultiTypeWrapper
import app.time.DateTimeProvider
import billing.LongPrefsStore
import billing.PurchaseLauncher
import billing.RecordingBillingClient
import billing.storage.StorageSubscriptionManager
import com.android.billingclient.api.storeListing
import dispatchers.DispatcherProvider
import googlebilling.playBillingClient
import googleplay.Transport
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.BillingRepository
import strings.StringResource

/**
 * Subscription screens, the paywall: its view model lists the plans the store
 * offers, a chosen plan's purchase goes to the billing flow, the real Play Billing client gets it
 * and (no store here) refuses, and the paywall stays unsubscribed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionViewModelTest {

    @Test
    fun paywallListsPlansAndAPurchaseReachesPlayUnpaid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val billing = PurchaseRepository(activity, ViewUtilsBase(), ViewUtilsBase(),
            object : DispatcherProvider { override val io = Dispatchers.Unconfined })
        val client = RecordingBillingClient(playBillingClient(activity, billing))
        billing.billingClient = client
        val store = LongPrefsStore(activity, "paywall_prefs")
        val storage = StorageSubscriptionManager(store, DateTimeProvider(null))
        val events = mutableListOf<String>()
        val logger = object : EventLogger {
            override fun logEvent(name: String, params: Map<String, Any?>) {
                events += name
            }
            override fun logScreen(screenName: String) = Unit
        }
        val strings = object : StringResource {
            override fun getString(resId: Int, vararg formatArgs: Any?) = activity.getString(resId, *formatArgs)
        }
        val launcher = PurchaseLauncher(Transport(BillingRepository(billing)))
        val viewModel = SubscriptionViewModel(
            launcher,
            SubscriptionProductsMapper(),
            SubscriptionCacheProductMapper(),
            SubscriptionStateMapper(activity, DateTimeProvider(null), storage, ContextHolder(activity)),
            store,
            object : DispatcherProvider { override val io = Dispatchers.Unconfined },
            logger,
            storage,
            MultiTypeWrapper(strings),
        )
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
        shadowOf(Looper.getMainLooper()).idle()

        val plans = viewModel.uiState.value.products.data!!
        assertEquals(listOf("monthly_subscription"), plans.map { it.item.id })
        assertTrue(viewModel.uiState2.value.featuresList.isNotEmpty())

        // The user picks the plan and buys it: the screen starts Play's billing flow with it.
        viewModel.selectPlan(plans.single())
        viewModel.startPurchase(false)
        shadowOf(Looper.getMainLooper()).idle()
        val purchase = viewModel.purchaseChannel.tryReceive().getOrThrow()
        assertEquals("monthly_subscription", purchase.productId)
        assertEquals("offer-token", purchase.token)
        launcher.launchBillingFlow2(activity, purchase)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("launchBillingFlow"), client.calls)
        assertTrue(billing.eventFlow.value is SubscriptionFailed)
        // Unpaid: the paywall shows the failed purchase, no subscription.
        assertTrue(viewModel.uiState.value.subscription.data is app.subscription.model.Failed)
        assertTrue(events.containsAll(listOf("Subscription_Main_Screen_View", "monthly_subscription_plan_selected", "monthly_subscription_buy_clicked")))
    }
}
