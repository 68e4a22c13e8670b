package velritia

// Names this package's callers import that are declared in another package.

typealias MergeContactItemsProvider = app.velritia.StringResourceWrapper
typealias MergeContactItemsProviderImpl = app.velritia.StringResourceWrapper
