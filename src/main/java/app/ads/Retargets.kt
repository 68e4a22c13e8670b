package app.ads

// Names this package's callers import that are declared in another package.

typealias AdRepository = ads.AdRepository
typealias LoadState = adstate.LoadState

internal typealias MaxFullscreenAd = AdRevenueTracker
