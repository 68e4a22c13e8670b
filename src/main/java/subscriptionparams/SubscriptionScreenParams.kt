package subscriptionparams

/** What the contacts cleaner's subscription screen hands its provider: its navigation arguments. */
data class SubscriptionScreenParams(
    val isActiveCleaner: Boolean,
    val source: String,
    val shouldShowDebugSettings: Boolean,
    val isOnboarding: Boolean,
)
