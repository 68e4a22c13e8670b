package app.contract

/**
 * A route with its arguments filled in, ready to navigate to (what createRoute functions return):
 * a Compose Destinations direction, which a DestinationsNavigator navigates to.
 */
interface DialogBuilder : Destination, com.ramcosta.composedestinations.spec.Direction
