package bannerads

// Names this package's callers import that are declared in another package.

/** Reloads the banner every time its threshold passes while the screen is resumed. */
typealias BannerRefreshJob = LifecycleRepeater

/** Reports that a banner was shown. */
typealias BannerLoadedJob = BannerShownTracker
