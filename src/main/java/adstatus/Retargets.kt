package adstatus

// Names this package's callers import that are declared in another package.

typealias AdapterStatus = adstate.AdapterStatus

typealias AdStatusEvent = adstate.AdapterStatusEvent
