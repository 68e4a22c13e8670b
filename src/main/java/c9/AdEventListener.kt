package c9

/** The app's ad controller (see ads.AdEventListener). */
typealias AdEventListener = ads.AdEventListener
