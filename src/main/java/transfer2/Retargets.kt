package transfer2

// Names this package's callers import that are declared in another package.

typealias AppDetails = app.request.ApplicationDetails
