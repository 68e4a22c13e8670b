package app.config

// Names this package's callers import that are declared in another package.

typealias TransferConfigurationProvider = ConfigurationHolder
