package adstate

/** How a screen's interstitial ad answered: still loading, or failed. */
enum class AdResponse { ADS_LOADING, ADS_FAILED }
