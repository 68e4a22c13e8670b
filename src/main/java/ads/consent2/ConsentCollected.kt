/*
 * Immutable consent result marking that consent was collected for one AdNetwork.
 */
package ads.consent2

import ad.AdNetwork

data class ConsentCollected(val adNetwork: AdNetwork) : ConsentResult {
    override fun toString(): String = "Collected(adNetwork=$adNetwork)"
}
