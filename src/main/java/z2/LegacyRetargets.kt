package z2

// Names the older version's screens import from this package that are declared elsewhere (one thing under several names).

typealias TransferManager = w2.SettingsStore
typealias StatusUtils = StatusHelper
typealias DataStore = helpers.DataStoreTask
