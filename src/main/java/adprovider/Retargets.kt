package adprovider

// Names this package's callers import that are declared in another package.

internal typealias DefaultAdManager = app.ads.MaxAdProvider

internal typealias FullScreenAdLoader = app.ads.AdRevenueTracker
