package app.media

// Names this package's callers import that are declared in another package.

/** The device's media as MediaStore lists them (the clone's video sender reads them). */
typealias EventLogger = repository.EventLogger
