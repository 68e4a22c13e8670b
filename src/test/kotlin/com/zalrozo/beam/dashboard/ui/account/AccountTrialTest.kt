package com.zalrozo.beam.dashboard.ui.account

import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.material.navigation.NavigationBarView
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import com.zalrozo.beam.subscription.ui.views.TrialViewContainer
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Subscription screens, the trial: turning on the paywall's trial suggestion in
 * the Account tab opens the trial screen in the paywall's place.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTrialTest {

    @Test
    fun thePaywallsTrialSwitchOpensTheTrialScreen() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        home.findViewById<NavigationBarView>(R.id.bottom_navigation_view).selectedItemId = R.id.accountFragment
        idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val account = host.childFragmentManager.primaryNavigationFragment as AccountFragment
        val paywall = account.childFragmentManager.findFragmentByTag(SubscriptionFragment::class.qualifiedName) as SubscriptionFragment

        paywall.requireView().findViewById<SwitchCompat>(R.id.switch_button).performClick()
        idle()

        val trial = account.childFragmentManager.fragments.single() as SubscriptionTrialFragment
        assertNotNull(trial.requireView().findViewById<TrialViewContainer>(R.id.trailViewContainer))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
}
