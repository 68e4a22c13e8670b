package banner

typealias BannerSize = app.ads.banner.BannerSize
