package adstate

// Names this package's callers import that are declared in another package.

typealias AdType = adconfig.AdType

typealias AdLoadState = adstate.LoadState
