/*
 * Immutable consent result marking that consent was not collected for an AdNetwork.
 */
package ads.consent2

import ad.AdNetwork

data class ConsentNotCollected(val adNetwork: AdNetwork) : ConsentResult {
    override fun toString(): String = "NotCollected(adNetwork=$adNetwork)"
}
