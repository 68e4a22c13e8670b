package googleplay

/** The app's link to Google Play: the provider of its subscription billing. */
class Transport(val billingProvider: Any)
