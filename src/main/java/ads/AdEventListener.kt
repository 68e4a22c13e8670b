package ads

/**
 * The app's ad controller as screens get it from the dependency container and hand it on to the
 * collectors that load and show ads.
 */
interface AdEventListener
