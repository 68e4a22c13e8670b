package routing

import androidx.navigation.NavController
import app.contract.Destination

object AwaitHelper {
    /** Opens [destination] on [navController], by its route. */
    @JvmStatic
    fun navigate(navController: NavController, destination: Destination) {
        navController.navigate(destination.route)
    }

    /** Opens the library destination [destination] on [navController], by its route. */
    @JvmStatic
    fun navigate(navController: NavController, destination: com.ramcosta.composedestinations.spec.Direction) {
        navController.navigate(destination.route)
    }
}
