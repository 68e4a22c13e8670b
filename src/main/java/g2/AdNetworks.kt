package g2

/** The ad network that last filled each placement (none fills here: no ad network is in the build). */
class AdNetworks {
    private val filled = HashMap<AdPlacement, String>()
    fun getNetworkName(placement: AdPlacement): String = filled[placement] ?: ""
    fun getAdConfig() = this
    /** The prefix of a placement's analytics events: the network that filled it. */
    fun getPrefix(placement: AdPlacement) = getNetworkName(placement)
}
