package ads.mediation

/**
 * Consent event sent from the splash view model to its activity, which asks the ad network's
 * consent form for it.
 */
interface ConsentEvent : PrivacyFormAction

/**
 * Ask the first ad network that requires privacy options to show its consent form: the splash
 * view model's [AdConsentRequired].
 */
val AskConsent: ConsentEvent get() = AdConsentRequired.instance

/** Ask the first ad network that requires privacy options to load its consent form. */
object ShowConsentDialog : ConsentEvent
