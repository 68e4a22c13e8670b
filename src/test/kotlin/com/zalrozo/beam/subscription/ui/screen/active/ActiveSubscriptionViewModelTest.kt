package com.zalrozo.beam.subscription.ui.screen.active

import ads.mediation.ContextHolder
import analytics.EventLogger
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.mapping.SubscriptionStateMapper
import app.billing2.PurchaseRepository
import app.consent.state.ViewUtilsBase
import app.core.MultiTypeWrapper
import app.datetime.ByteSizeFormatter
import app.feature.OptionalModuleUtils
import app.json.SupportHolder
import app.provider.StringResourceProvider
import app.subscription.model.Active
import app.time.DateTimeProvider
import billing.LongPrefsStore
import billing.PurchaseLauncher
import billing.storage.StorageSubscriptionManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import googleplay.Transport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.BillingRepository
import strings.StringResource

/**
 * Subscription screens, the active state: driven by the billing state, the screen
 * shows no subscription while the store answers unpaid, and the plan once a purchase is reported;
 * it shows the features and the storage left from prefs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveSubscriptionViewModelTest {

    @Test
    fun showsTheBillingStateTheFeaturesAndTheStorageLeft() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val billing = PurchaseRepository(app, ViewUtilsBase(), ViewUtilsBase(),
            object : dispatchers.DispatcherProvider { override val io = kotlinx.coroutines.Dispatchers.Unconfined })
        val store = LongPrefsStore(app, "active_subscription_prefs")
        store.save(2L * 1024 * 1024 * 1024, "purchased_storage_key")
        val storage = StorageSubscriptionManager(store, DateTimeProvider(null))
        val events = mutableListOf<String>()
        val logger = object : EventLogger {
            override fun logEvent(name: String, params: Map<String, Any?>) {
                events += name
            }
            override fun logScreen(screenName: String) = Unit
        }
        val strings = object : StringResource {
            override fun getString(resId: Int, vararg formatArgs: Any?) = app.getString(resId, *formatArgs)
        }
        fun openScreen() = ActiveSubscriptionViewModel(
            PurchaseLauncher(Transport(BillingRepository(billing))),
            SubscriptionStateMapper(app, DateTimeProvider(null), storage, ContextHolder(app)),
            store,
            logger,
            MultiTypeWrapper(strings),
            storage,
            ByteSizeFormatter(),
            DateTimeProvider(null),
            OptionalModuleUtils.NO_OP,
            StringResourceProvider(SupportHolder(app, 0)),
        ).also { shadowOf(Looper.getMainLooper()).idle() }

        // Unpaid: no subscription to show.
        val unpaid = openScreen().getUiState().value
        assertFalse(unpaid.subscriptionInfo.loading)
        assertNull(unpaid.subscriptionInfo.data)
        assertTrue(unpaid.featuresList.isNotEmpty())
        assertEquals("2.0 GB", unpaid.remainingStorage)
        assertEquals(listOf("Subscription_Active_Screen_View"), events)

        // The store reports a monthly subscription (the test's own purchase).
        billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(
                Purchase(
                    """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"monthly_subscription",""" +
                        """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token","autoRenewing":true,"acknowledged":true}""",
                    "signature",
                )
            ),
        )
        val active = openScreen().getUiState().value.subscriptionInfo.data as Active
        assertEquals("monthly_subscription", active.subscription.id)
    }
}
