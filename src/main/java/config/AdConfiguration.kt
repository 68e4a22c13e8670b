package config

import ad.AdNetwork
import ad.AdType
import ad.AdUnit

/**
 * A full-screen ad of one module: which network shows it under which ad unit id, and the
 * threshold (ms for TIME, actions for CLICK) that must be reached before it may be shown.
 */
data class AdConfiguration(
    val adUnitId: String,
    val adNetwork: AdNetwork,
    val adType: AdType,
    val adUnit: AdUnit,
    val threshold: Long,
    val adEvent: String? = null,
)
