package com.zalrozo.beam.subscription.ui.screen.how

import billing.LongPrefsStore
import analytics.EventLogger
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.mapping.SubscriptionProductsMapper
import app.datetime.ByteSizeFormatter
import app.time.DateTimeProvider
import billing.PurchaseLauncher
import billing.storage.StorageSubscriptionManager
import com.android.billingclient.api.storeListing
import app.billing2.PurchaseRepository
import app.consent.state.ViewUtilsBase
import googleplay.Transport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.BillingRepository
import java.time.Clock

/**
 * Subscription screens, "how it works": the screen shows the yearly and monthly
 * prices of the plans the store lists and the storage the user has left from prefs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HowItWorksViewModelTest {
    private fun listing(id: String, micros: Long, price: String, period: String) = storeListing(
        """{"productId":"$id","type":"subs","title":"$id","name":"$id","description":"",""" +
            """"skuDetailsToken":"details-$id","subscriptionOfferDetails":[{"offerIdToken":"offer-$id",""" +
            """"basePlanId":"$id","offerTags":[],"pricingPhases":[{"priceAmountMicros":$micros,""" +
            """"priceCurrencyCode":"USD","formattedPrice":"$price","billingPeriod":"$period",""" +
            """"recurrenceMode":1,"billingCycleCount":0}]}]}"""
    )

    @Test
    fun showsTheStorePricesAndTheStorageLeft() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val billing = PurchaseRepository(app, ViewUtilsBase(), ViewUtilsBase(),
            object : dispatchers.DispatcherProvider { override val io = kotlinx.coroutines.Dispatchers.Unconfined })
        // The plans as the store would list them (there is no store here to list them).
        billing.productDetailsFlow.value = listOf(
            listing("annual_subscription", 29_990_000, "$29.99", "P1Y"),
            listing("monthly_subscription", 4_990_000, "$4.99", "P1M"),
        )
        val store = LongPrefsStore(app, "how_it_works_prefs")
        store.save(2L * 1024 * 1024 * 1024, "purchased_storage_key")
        val screens = mutableListOf<String>()
        val logger = object : EventLogger {
            override fun logEvent(name: String, params: Map<String, Any?>) = Unit
            override fun logScreen(screenName: String) {
                screens += screenName
            }
        }

        val viewModel = HowItWorksViewModel(
            PurchaseLauncher(Transport(BillingRepository(billing))),
            SubscriptionProductsMapper(),
            StorageSubscriptionManager(store, DateTimeProvider(Clock.systemDefaultZone())),
            ByteSizeFormatter(),
            logger,
        )
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.uiState.value
        assertEquals("$29.99", state.yearlyPrice)
        assertEquals("$4.99", state.monthlyPrice)
        assertEquals("2.0 GB", state.totalPurchasedStorage)
        assertEquals(listOf("Subscription_How_It_Work_Screen_View"), screens)
    }
}
