package routing

import androidx.navigation.NavController
import app.contract.Destination

object AwaitHelper {
    /** Opens [destination] on [navController], by its route. */
    @JvmStatic
    fun navigate(navController: NavController, destination: Destination) {
        navController.navigate(destination.route)
    }
}
