package fullscreen

// Names this package's callers import that are declared in another package.

typealias FullScreenAdUnit = ads.FullScreenAdConfiguration

typealias FullscreenAdConfig = config.AdConfiguration
