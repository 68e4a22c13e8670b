/*
 * A ConsentResult variant that pairs an ad network with a FormError2 code and message.
 */
package consent

import ad.AdNetwork

data class Error(val formError: FormError2, override val adNetwork: AdNetwork) : ConsentResult
