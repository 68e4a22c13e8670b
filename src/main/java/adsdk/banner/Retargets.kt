package adsdk.banner

// Names this package's callers import that are declared in another package.

typealias SdkBannerConfiguration = banner.BannerConfiguration
