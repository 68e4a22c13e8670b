package w8

// Names this package's callers import that are declared in another package.

/** The app module an ad is shown for. */
typealias AdType = ad.AdModule
