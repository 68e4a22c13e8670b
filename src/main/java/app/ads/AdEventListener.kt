package app.ads

/** The app's ad controller (see ads.AdEventListener). */
typealias AdEventListener = ads.AdEventListener
