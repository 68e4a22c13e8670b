package imaging

// Names this package's callers import that are declared in another package.

/** Base64 of the thumbnails' bytes, as the media engine stores them. */
typealias ByteEncoder = app.encoding.DataDetails
