package app.context

typealias ContextHolder = ads.mediation.ContextHolder

/** What the trial screen reads its texts through. */
typealias ContextProvider = ads.mediation.ContextHolder
