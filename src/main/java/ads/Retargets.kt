package ads

// Names this package's callers import that are declared in another package.

typealias LoadState = adstate.LoadState

typealias AdType = ad.AdType

/** Which full-screen ad a screen loads or shows. */
typealias AdFormat = listener.FullScreenAdRequest

typealias FullScreenAdRequest = listener.FullScreenAdRequest

/** Shows a module's full-screen ad (the ad listener's show step). */
typealias FullScreenAdDisplayer = listener.AdRequestListener

typealias ActivityDependencyProvider = adrepository.AdRepository
