package app.routing

// Names this package's callers import that are declared in another package.

typealias CoroutineHelper = navigation.CoroutineHelper

/** Opens [destination] by its route. */
fun androidx.navigation.NavController.navigateTo(destination: app.contract.Destination) = navigate(destination.route)
