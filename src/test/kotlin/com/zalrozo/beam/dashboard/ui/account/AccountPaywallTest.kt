package com.zalrozo.beam.dashboard.ui.account

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.action.SubscriptionFailed
import app.di.AppComponent
import billing.RecordingBillingClient
import com.android.billingclient.api.storeListing
import com.brabedor.datatransferapp.filesharing.App
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.material.navigation.NavigationBarView
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import com.zalrozo.common.ui.dialog.CustomDialogFragment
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
 * Subscription screens as the home screen shows them: the Account tab embeds the
 * paywall, which lists the store's plan; choosing it and tapping buy reaches Play's billing
 * client, which (no store here) refuses: the user stays unsubscribed and the paywall shows the failure.
 */
@RunWith(RobolectricTestRunner::class)
class AccountPaywallTest {

    @Test
    fun theAccountTabsPaywallSendsAPurchaseToPlayAndStaysUnpaid() {
        val launcher = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent)
            .subscriptionRepositoryProvider.get()
        val billing = (launcher.googlePlayManager.billingProvider as BillingRepository).billingLifecycle as PlayBillingLifecycle
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        val client = RecordingBillingClient(billing.billingClient)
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
        home.findViewById<NavigationBarView>(R.id.bottom_navigation_view).selectedItemId = R.id.accountFragment
        idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val account = host.childFragmentManager.primaryNavigationFragment as AccountFragment
        val paywall = account.childFragmentManager.findFragmentByTag(SubscriptionFragment::class.qualifiedName) as SubscriptionFragment

        val plans = paywall.requireView().findViewById<RecyclerView>(R.id.productSelectionList)
        assertEquals(1, plans.adapter!!.itemCount)
        plans.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.selectionButton).performClick()
        paywall.requireView().findViewById<Button>(R.id.buySubscription).performClick()
        idle()

        assertEquals(listOf("launchBillingFlow"), client.calls)
        assertTrue(billing.eventFlow.value is SubscriptionFailed)
        assertNull(runBlocking { launcher.subscription.first() })
        // The failed purchase's result reaches the paywall's result dialog (the last one shown: with no
        // store, Play's first answer already reads as "not signed in").
        val titles = home.supportFragmentManager.fragments.filterIsInstance<CustomDialogFragment>()
            .map { it.requireView().findViewById<TextView>(R.id.lbl_title).text.toString() }
        assertEquals(home.getString(R.string.error_exclamation), titles.last())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
}
