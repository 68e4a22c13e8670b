/*
 * A ConsentResult variant that carries only its ad network, like Collected but a distinct type.
 */
package consent

import ad.AdNetwork

data class NotCollected(override val adNetwork: AdNetwork) : ConsentResult
