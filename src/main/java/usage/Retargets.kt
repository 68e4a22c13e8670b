package usage

// Names this package's callers import that are declared in another package.

typealias NetworkStats = app.network2.NetworkStatsReader
