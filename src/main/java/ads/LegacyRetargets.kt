package ads

// Names the older version's screens import from this package that are declared in another package.

typealias AdManagerHandle = g2.AdManagerHandle
typealias BannerAdCallbacks = g2.BannerAdCallbacks
typealias AdHolder = g2.AdManagerHandle
