package events

// Names this package's callers import that are declared in another package.

typealias NavigateEvent = app.bookmarks3.NavigateEvent
typealias EventLogger = analytics.EventLogger
typealias AdEventListener = ads.AdEventListener

typealias EventDispatcher = dispatchers.DispatcherProvider
