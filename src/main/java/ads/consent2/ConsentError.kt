/*
 * Immutable consent result pairing a ConsentFormError with the AdNetwork it concerns.
 */
package ads.consent2

import ad.AdNetwork

data class ConsentError(val formError: ConsentFormError, val adNetwork: AdNetwork) : ConsentResult {
    override fun toString(): String = "Error(formError=$formError, adNetwork=$adNetwork)"
}
