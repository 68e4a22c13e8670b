package com.zalrozo.beam.contactscleaner.ui.subscription

import android.os.Looper
import android.Manifest
import android.provider.ContactsContract
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.action.SubscriptionFailed
import app.cleanup.DeviceContactsProvider
import app.di.AppComponent
import billing.RecordingBillingClient
import com.android.billingclient.api.storeListing
import com.brabedor.datatransferapp.filesharing.App
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.startPastConsent
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import googlebilling.PlayBillingLifecycle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.BillingRepository
import welvevan.subscription
import java.util.concurrent.TimeUnit

/**
 * The contacts cleaner's subscription upsell (its SubscriptionScreen; nothing in the app routes to
 * it, so the test places it in the cleaner): it embeds the paywall through its provider; buying the
 * listed plan reaches Play's billing client, which (no store here) answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class CleanerSubscriptionTest {

    @Test
    fun theCleanersUpsellSendsAPurchaseToPlayAndStaysUnpaid() {
        val context = ApplicationProvider.getApplicationContext<App>()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        val launcher = (context.generatedComponent() as AppComponent).subscriptionRepositoryProvider.get()
        val billing = (launcher.googlePlayManager.billingProvider as BillingRepository).billingLifecycle as PlayBillingLifecycle
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val (controller, _) = startPastConsent(context)
        val client = RecordingBillingClient(billing.billingClient)
        billing.billingClient = client
        billing.productDetailsFlow.value = listOf(
            storeListing(
                """{"productId":"monthly_subscription","type":"subs","title":"Monthly (Beam)","name":"Monthly",""" +
                    """"description":"","skuDetailsToken":"details-token","subscriptionOfferDetails":[{""" +
                    """"offerIdToken":"offer-token","basePlanId":"monthly","offerTags":[],"pricingPhases":[{""" +
                    """"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"$4.99",""" +
                    """"billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}]}]}"""
            )
        )
        // Its arguments as the cleaner's navigation would give them.
        val upsell = SubscriptionScreen().apply { arguments = bundleOf("isActiveCleaner" to true, "source" to "contacts_cleaner") }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, upsell).commitNow()
        idle()
        val paywall = upsell.childFragmentManager.findFragmentByTag(SubscriptionFragment::class.qualifiedName) as SubscriptionFragment

        val plans = paywall.requireView().findViewById<RecyclerView>(R.id.productSelectionList)
        assertEquals(1, plans.adapter!!.itemCount)
        plans.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.selectionButton).performClick()
        paywall.requireView().findViewById<Button>(R.id.buySubscription).performClick()
        idle()

        assertEquals(listOf("launchBillingFlow"), client.calls)
        assertTrue(billing.eventFlow.value is SubscriptionFailed)
        assertNull(runBlocking { launcher.subscription.first() })
        controller.pause().stop().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
}
