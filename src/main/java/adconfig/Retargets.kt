package adconfig

// Names this package's callers import that are declared in another package.

typealias AdPlacement = ad.AdModule
