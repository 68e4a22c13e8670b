package m5

// Names this package's callers import that are declared in another package.

typealias ActivityDependencyProvider = adrepository.AdRepository
