package ads

// Names this package's callers import that are declared in another package.

typealias LoadState = adstate.LoadState

typealias AdType = ad.AdType

/** Which full-screen ad a screen loads or shows. */
typealias AdFormat = listener.FullScreenAdRequest
