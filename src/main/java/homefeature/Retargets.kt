package homefeature

// Names this package's callers import that are declared in another package.

typealias HomeRepository = app.home.FirstTimeUsageStore
