package consent

import ad.AdNetwork

/** The outcome of asking for ad consent for one ad network: Collected, NotCollected or Error. */
sealed interface ConsentResult {
    val adNetwork: AdNetwork
}
