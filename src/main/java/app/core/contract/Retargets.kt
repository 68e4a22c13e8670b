package app.core.contract

// Classes of the app that the callers in this package name differently.
// The destination contract that these destinations implement.
typealias AnimationEndReason = app.contract.Session
