package app.contract

// Names this package's callers import that are declared in another package.

// A route to go to (a destination, or a direction with its arguments filled in) that a screen's
// state carries until the screen navigates to it.
typealias RouteWrapper = Destination
