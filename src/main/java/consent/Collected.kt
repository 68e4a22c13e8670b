/*
 * A ConsentResult variant that carries only the ad network it reports on.
 */
package consent

import ad.AdNetwork

data class Collected(override val adNetwork: AdNetwork) : ConsentResult
