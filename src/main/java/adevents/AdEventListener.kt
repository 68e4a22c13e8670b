package adevents

/** The app's ad controller (see ads.AdEventListener). */
typealias AdEventListener = ads.AdEventListener

/** Which full-screen ad a screen loads or shows. */
typealias AdFormat = listener.FullScreenAdRequest
