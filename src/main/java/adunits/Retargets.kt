package adunits

// Names this package's callers import that are declared in another package.

typealias FullScreenAdType = adconfig.AdType
