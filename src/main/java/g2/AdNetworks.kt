package g2

/** The ad network that last filled each placement (none fills here: no ad network is in the build). */
class AdNetworks {
    private val filled = HashMap<AdPlacement, String>()
    fun getNetworkName(placement: AdPlacement): String = filled[placement] ?: ""
    fun getAdConfig() = this
    /** The prefix of a placement's analytics events: the network that filled it. */
    fun getPrefix(placement: AdPlacement) = getNetworkName(placement)
    fun getPlacement(placement: AdPlacement) = getNetworkName(placement)
    fun getProviderName(placement: AdPlacement) = getNetworkName(placement)
    /** No network fills a banner here, so none is shown or loaded. */
    fun isBannerVisible() = false
    fun loadAd() = Unit
    /** The screen that hears of the banner. */
    var listener: BannerAdCallbacks? = null
        private set
    fun registerListener(callbacks: BannerAdCallbacks) { listener = callbacks }
}
