package banner

/** An ironSource banner as the lifecycle observer drives it. */
interface IronSourceBanner {
    /** The banner's layout (an IronSourceBannerLayout), or null when none is shown. */
    fun bannerView(): Any?

    /** Shows the banner again after a pause destroyed it. */
    fun resume()
}
