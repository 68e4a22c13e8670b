package app.backup3

/** The processor of received applications. */
typealias ApplicationProcessor = MigrationSyncTask
