package app.provider

/** The strings of the subscription screens' dialogs, as the active subscription screen is given them. */
interface SubscriptionDialogProvider
