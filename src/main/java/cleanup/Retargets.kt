package cleanup

// Names this package's callers import that are declared in another package.

typealias ManualCleanupItemsProvider = elvatia.StringResources
