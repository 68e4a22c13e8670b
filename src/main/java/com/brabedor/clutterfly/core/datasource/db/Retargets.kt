package com.brabedor.clutterfly.core.datasource.db

// Names this package's callers import that are declared in another package.

/** The media database's DAO (media_table), which the media processing worker reads and writes. */
typealias MediaDao = dao.MediaDao
