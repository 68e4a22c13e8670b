package core

// Names this package's callers import that are declared in another package.

typealias NetworkHelper = network.NetworkHelper
typealias Dispatcher = dispatchers.DispatcherProvider
typealias AdRepository = repository.AdRepository
typealias ClutterFlyCore = app.media.di.ServiceContainer

typealias AppLogger = app.logging.AppLogger
typealias EventLogger = app.importer.MimeTypeResolver
