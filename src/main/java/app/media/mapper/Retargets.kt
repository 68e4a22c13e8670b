package app.media.mapper

// Names this package's callers import that are declared in another package.

typealias MediaItemMapper = androidx.work.k0_2
