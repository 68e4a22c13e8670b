package resources

// Names this package's callers import that are declared in another package.

typealias StringResources = elvatia.StringResources

typealias StringProvider = strings.StringResource
