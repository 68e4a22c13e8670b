package qm

// Names this package's callers import that are declared in another package.

typealias ContactSyncRepository = app.network.ContactSyncRepository
typealias SmartNetworkManager = app.network.ContactSyncRepository
