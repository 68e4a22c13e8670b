package data

// Names this package's callers import that are declared in another package.

// The dispatchers the capability selection runs on (the DI gives it a common.DispatcherProvider).
typealias EventLogger = common.EventLogger

// The data sources' common interface (app.backup.scan's WhatsApp file locator implements it as
// ScreenSettingsCollector implements DataReader).
typealias DataFetcher = DataReader
