package splash

// Names this package's callers import that are declared in another package.

typealias IntentProvider = ads.mediation.ContextHolder
