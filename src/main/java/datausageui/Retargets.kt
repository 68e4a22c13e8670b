package datausageui

// Names this package's callers import that are declared in another package.

/** An action of the data usage screen. */
typealias ActionMarker = app.datausage.DataUsageEvent
