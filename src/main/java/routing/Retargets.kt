package routing

// Names this package's callers import that are declared in another package.

typealias Navigator = app.navigator.Navigator
typealias Route = app.contract.Destination
typealias NavigationController = navigator.NavigationController
typealias SubscriptionRouter = navigation.SubscriptionRouter
typealias CoroutineHelper = navigation.CoroutineHelper

/** Opens [destination], an event's untyped destination; it must be a Destination, or the cast throws. */
fun navigateTo(navController: androidx.navigation.NavController, destination: Any?) =
    navController.navigate((destination as Route).route)

/** The destination at [route] (Compose Destinations' Direction). */
fun destinationOf(route: String) = com.ramcosta.composedestinations.spec.Direction(route)

/** A destination's navigation arguments read from its saved state (destinations.navArgs). */
object SavedStateRoutes {
    fun <T> decode(argsClass: Class<T>, handle: androidx.lifecycle.SavedStateHandle): T = destinations.navArgs(argsClass, handle)
}
