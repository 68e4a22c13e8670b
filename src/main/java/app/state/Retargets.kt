package app.state

// Names this package's callers import that are declared in another package.

typealias StateFlowFactory = d00.StateFlowFactory
