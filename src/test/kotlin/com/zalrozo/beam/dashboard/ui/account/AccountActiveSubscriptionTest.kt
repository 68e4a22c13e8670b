package com.zalrozo.beam.dashboard.ui.account

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.brabedor.datatransferapp.filesharing.App
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.material.navigation.NavigationBarView
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionFragment
import com.zalrozo.beam.subscription.ui.screen.how.HowItWorksFragment
import googlebilling.PlayBillingLifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.BillingRepository
import java.util.concurrent.TimeUnit

/**
 * Subscription screens, the active state: once Play reports a subscription (the
 * test's own purchase), the Account tab's paywall gives way to the active subscription screen, whose
 * "manage subscription" opens the store's subscriptions page and whose data details open How it works.
 */
@RunWith(RobolectricTestRunner::class)
class AccountActiveSubscriptionTest {

    @Test
    fun aSubscribedAccountTabShowsTheActiveScreenWhoseManageOpensTheStore() {
        val (home, active) = subscribedAccountTab()

        active.requireView().findViewById<android.view.View>(R.id.generic_details)
            .findViewById<android.view.View>(R.id.button).performClick()

        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/account/subscriptions", store.dataString)
    }

    /** The data details button opens How it works in the tab; its back arrow returns to the active screen. */
    @Test
    fun theActiveScreensDataDetailsOpensHowItWorksAndBackReturns() {
        val (_, active) = subscribedAccountTab()
        val tab = active.parentFragmentManager

        active.requireView().findViewById<android.view.View>(R.id.data_details)
            .findViewById<android.view.View>(R.id.button).performClick()
        idle()
        val how = tab.fragments.single() as HowItWorksFragment
        how.requireView().findViewById<android.view.View>(R.id.navigation_button).performClick()
        idle()
        assertTrue(tab.fragments.single() is ActiveSubscriptionFragment)
    }

    private fun subscribedAccountTab(): Pair<HomeActivity, ActiveSubscriptionFragment> {
        val launcher = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent)
            .subscriptionRepositoryProvider.get()
        val billing = (launcher.googlePlayManager.billingProvider as BillingRepository).billingLifecycle as PlayBillingLifecycle
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(
                Purchase(
                    """{"orderId":"GPA.1","packageName":"${home.packageName}","productId":"monthly_subscription",""" +
                        """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token","autoRenewing":true,"acknowledged":true}""",
                    "signature",
                )
            ),
        )
        home.findViewById<NavigationBarView>(R.id.bottom_navigation_view).selectedItemId = R.id.accountFragment
        idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val account = host.childFragmentManager.primaryNavigationFragment as AccountFragment
        return home to account.childFragmentManager.fragments.single() as ActiveSubscriptionFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
}
