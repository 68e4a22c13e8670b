package adcore

// Names this package's callers import that are declared in another package.

/** Which full-screen ad a screen loads or shows. */
typealias AdFormat = listener.FullScreenAdRequest
