package trialflow

// Names this package's callers import that are declared in another package.

typealias FlowListProvider = ads.mediation.ContextHolder
