package u6

// Names this package's callers import that are declared in another package.

typealias EventLogger = analytics.EventLogger
typealias ViewModelScopes = app.common.ViewModelScopes
typealias AppDispatchers = dispatchers.DispatcherProvider
