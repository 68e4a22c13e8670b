/*
 * Reacts to each navigation destination change in HomeActivity. It logs a view event for the home,
 * settings and account destinations, shows the bottom navigation on those three and hides it on
 * every other. On the account destination, if the view model's badge flow holds true, it saves
 * false under the new-user subscription key. It then asks the view model to hide the badge and
 * hides the account tab's badge drawable directly.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDestination as j0_2
import androidx.navigation.NavController.OnDestinationChangedListener as r_2
import androidx.navigation.NavController as x_2
import com.google.android.material.badge.BadgeDrawable as NavBadge
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import storage.JsonPreferences

class NavDestinationListener(
    private val activity: HomeActivity
) : r_2 {
    override fun onDestinationChanged(
        controller: x_2,
        destination: j0_2,
        arguments: Bundle?
    ) {
        val activity = activity

        val viewModel = activity.viewModel
        val destinationId = destination.id
        val eventLogger = viewModel.eventLogger

        // Other destinations log nothing here.
        when (destinationId) {
            R.id.homeFragment -> {
                eventLogger.logEvent("Home_Fragment_view")
            }

            R.id.settingsFragment -> {
                eventLogger.logEvent("Settings_Fragment_view")
            }

            R.id.accountFragment -> {
                eventLogger.logEvent("Subscription_Fragment_view")
            }
        }

        when (destination.id) {
            R.id.homeFragment -> activity.setBottomNavigationVisible(true)
            R.id.settingsFragment -> activity.setBottomNavigationVisible(true)
            R.id.accountFragment -> {
                activity.setBottomNavigationVisible(true)
                // The explicit comparison with true means only a true value runs this block; false
                // or null skip it.
                if (activity.viewModel.badgeFlow.value == true) {
                    // The badge is looked up by this destination id, so a badge is found only if
                    // the account menu item shares that id; otherwise the lookup gives null and
                    // the drawable step is skipped.
                    val accountDestinationId = destination.id
                    val accountViewModel = activity.viewModel
                    val usageStore = accountViewModel.usageStore as FirstTimeUsageStore
                    (usageStore.storage as JsonPreferences).save(false, "is_new_user_with_subscription_module")
                    accountViewModel.hideBadge()

                    // Hide the account tab badge and clear its number once the flag is consumed.
                    val badge = (activity.binding.bottomNavigationView as BottomNavigationView).getBadge(accountDestinationId) as NavBadge?
                    if (badge != null) {
                        badge.setVisible(false, false)
                        if (badge.hasNumber()) {
                            // Clearing the number in both states marks the text to be measured again.
                            badge.clearNumber()
                            badge.invalidateSelf()
                        }
                    }
                }
            }
            else -> activity.setBottomNavigationVisible(false)
        }
    }
}
