package adapter

// Names this package's callers import that are declared in another package.

typealias AdNetworkAdapter = ads.fullscreen.BaseAdManager
