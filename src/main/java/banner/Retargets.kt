package banner

typealias BannerSize = app.ads.banner.BannerSize
typealias ScreenMode = app.ads.banner.BannerSize

typealias BannerAdUnit = BannerConfiguration
