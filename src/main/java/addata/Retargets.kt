package addata

// Names this package's callers import that are declared in another package.

typealias AdRepositoryImpl = ads.AdRepository
typealias AdRepository = repository.AdRepository
