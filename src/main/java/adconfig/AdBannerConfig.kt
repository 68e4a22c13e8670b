package adconfig

import ad.AdNetwork

/** A banner configuration: the network whose adapter shows it. */
interface AdBannerConfig {
    val adNetwork: AdNetwork
}
