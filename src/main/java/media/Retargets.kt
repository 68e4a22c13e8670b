package media

// Names this package's callers import that are declared in another package.

/** One scanned media file (a media_table row), as the media processing worker reads and writes it. */
typealias MediaItem = com.zalrozo.storage.engine.api.old.model.MediaEntity
