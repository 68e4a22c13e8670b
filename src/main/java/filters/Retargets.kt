package filters

// Names this package's callers import that are declared in another package.

typealias DataFilterFactory = datafilter.DataFilterFactory
