package app.home

import androidx.navigation.j0_2
import androidx.navigation.r_2
import androidx.navigation.NavController as x_2
import app.util.CapitalizationMapper
import badge.NavBadge
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import storage.JsonPreferences

class NavDestinationListener(
    private val activity: HomeActivity
) : r_2 {
    override fun a(
        controller: x_2,
        destination: j0_2
    ) {
        val activity = activity

        val viewModel = activity.homeViewModel()
        val destinationId = destination.j
        val eventLogger = viewModel.analytics

        when (destinationId) {
            R.id_2.homeFragment -> {
                CapitalizationMapper.logEvent(eventLogger, "Home_Fragment_view")
            }

            R.id_2.settingsFragment -> {
                CapitalizationMapper.logEvent(eventLogger, "Settings_Fragment_view")
            }

            R.id_2.accountFragment -> {
                CapitalizationMapper.logEvent(
                    eventLogger,
                    "Subscription_Fragment_view"
                )
            }
        }

        // Only the three tab destinations keep the bottom navigation visible. Every other
        // destination hides it.
        when (destination.j) {
            R.id_2.homeFragment -> activity.showBottomNavigation(true)
            R.id_2.settingsFragment -> activity.showBottomNavigation(true)
            R.id_2.accountFragment -> {
                activity.showBottomNavigation(true)
                // The flag is cleared both in storage and in the view-model state. The next
                // account visit then skips this block.
                if (activity.homeViewModel().isNewUserWithSubscription.value == true) {
                    val accountDestinationId = destination.j
                    val accountViewModel = activity.homeViewModel()
                    val usageStore = accountViewModel.usageStore as FirstTimeUsageStore
                    (usageStore.storage as JsonPreferences).save(false, "is_new_user_with_subscription_module")
                    accountViewModel.newUserWithSubscriptionState.post(false)

                    // Hide the account tab badge and clear its number once the flag is consumed.
                    val badge = (activity.binding.bottomNavigation as BottomNavigationView).c.t.get(accountDestinationId) as NavBadge?
                    if (badge != null) {
                        // Both the current and the overriding states are hidden, along with the
                        // drawable itself. Hiding only one state could leave the badge visible.
                        val state = badge.badgeState
                        state.current.visible = false
                        state.overriding.visible = false
                        badge.setVisible(false, false)
                        if (badge.hasNumber()) {
                            // -1 clears the number in both states. The text width is marked dirty
                            // before onNumberUpdated so the text is measured again.
                            state.current.number = -1
                            state.overriding.number = -1
                            badge.textHelper.textWidthDirty = true
                            badge.onNumberUpdated()
                            badge.invalidateSelf()
                        }
                    }
                }
            }
            else -> activity.showBottomNavigation(false)
        }
    }
}
