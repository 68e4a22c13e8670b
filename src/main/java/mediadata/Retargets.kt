package mediadata

// Names this package's callers import that are declared in another package.

typealias MediaDaoImpl = app.media.data.MediaDaoImpl
