package banner

typealias BannerSize = app.ads.banner.BannerSize
typealias ScreenMode = app.ads.banner.BannerSize

typealias BannerAdUnit = BannerConfiguration

typealias BannerAdConfig = app.ads.banner.BannerConfiguration
typealias BannerStyle = app.ads.banner.BannerSize
