package dao

// Names this package's callers import that are declared in another package.

typealias MediaDao = app.media.data.MediaDao
typealias MediaDaoImpl = app.media.data.MediaDaoImpl
typealias MediaDao_Impl = app.media.data.MediaDaoImpl
