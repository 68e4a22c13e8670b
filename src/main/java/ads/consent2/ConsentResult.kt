package ads.consent2

/** The outcome of asking one ad network's user for consent. */
sealed interface ConsentResult
