package app.media.repository

// Names this package's callers import that are declared in another package.

typealias MediaRepository = media2.MediaRepository
