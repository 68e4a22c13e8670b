package capabilities

// Names this package's callers import that are declared in another package.

typealias CapabilityInteractor = capability.CapabilityInteractor
