package app.advertising

// Names this package's callers import that are declared in another package.

typealias AdRepositoryImpl = ads.AdRepository
