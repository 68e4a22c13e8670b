package app.ads.banner

/** SMART banners take a fixed 90 dp height; SIMPLE ones the adaptive banner height. */
enum class BannerSize {
    SMART,
    SIMPLE,
}
