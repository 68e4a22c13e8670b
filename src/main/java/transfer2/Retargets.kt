package transfer2

// Names this package's callers import that are declared in another package.

typealias Capability = app.format.units.Capability
typealias AppDetails = app.request.ApplicationDetails
