package app.capability

// Names this package's callers import that are declared in another package.

typealias CapabilityInteractor = et.CapabilityInteractor
