package app.nav

import androidx.navigation.NavController
import app.contract.Destination

/** The navigator of a nav host: goes to a destination's route on [navHost]. */
class NavigationController(val navHost: NavController) : Navigator {
    override fun navigate(destination: Destination) {
        navHost.navigate(destination.route)
    }
}
