package statusevents

// Names this package's callers import that are declared in another package.

typealias StatusEvents = app.battery.ui.Provider
