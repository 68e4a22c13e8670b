package consentui

/** The network information module's consent screen state: whether an interstitial is loading. */
data class ConsentState(val isLoading: Boolean)
