package app.ad.repository

// Names this package's callers import that are declared in another package.

// The ad repository the DI hands out is the ad manager, which implements this interface.
typealias AdRepository = repository.AdRepository
