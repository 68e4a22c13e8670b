package advertising

// Names this package's callers import that are declared in another package.

typealias AdRepository = repository.AdRepository
