package maxads

// Names this package's callers import that are declared in another package.

internal typealias MaxFullscreenAd = app.ads.AdRevenueTracker

internal typealias PNMaxInterListener = app.ads.InterstitialAdListener

internal typealias PNMaxRewRewardedAdListener = app.ads.RewardedAdListener
